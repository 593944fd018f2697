/*
 * Unwraps each UiState holding a page list and forwards only the list itself. A state whose
 * value() is null is dropped and never forwarded.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PageListCollector(private val downstream: FlowCollector<List<PrintState>>) :
    FlowCollector<UiState<List<PrintState>>> {
    override suspend fun emit(value: UiState<List<PrintState>>) {
        value.value()?.let { downstream.emit(it) }
    }
}
