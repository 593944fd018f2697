/*
 * Emits the PrintState inside each UiState downstream and ignores states whose value() is null, so
 * collectors never receive a null.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PrintDetailsCollector(private val downstream: FlowCollector<PrintState>) :
    FlowCollector<UiState<PrintState>> {
    override suspend fun emit(value: UiState<PrintState>) {
        value.value()?.let { downstream.emit(it) }
    }
}
