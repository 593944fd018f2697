/*
 * Presents UiState-wrapped print states as a flow of PrintState. Each collect call collects the
 * source once through PrintStateCollector, which lets only states holding a value through.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PrintStateFlow(private val source: Flow<UiState<PrintState>>) : Flow<PrintState> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PrintState>) {
        source.collect(PrintStateCollector(collector))
    }
}
