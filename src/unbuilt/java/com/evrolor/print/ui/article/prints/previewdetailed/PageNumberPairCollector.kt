/*
 * Forwards the page-number and print-state pair held by each UiState to the downstream collector.
 * A state whose value() returns null emits nothing.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PageNumberPairCollector(private val downstream: FlowCollector<Pair<Int, PrintState>>) :
    FlowCollector<UiState<Pair<Int, PrintState>>> {
    override suspend fun emit(value: UiState<Pair<Int, PrintState>>) {
        value.value()?.let { downstream.emit(it) }
    }
}
