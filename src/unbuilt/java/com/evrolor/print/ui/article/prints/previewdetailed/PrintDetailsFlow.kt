/*
 * Wraps a UiState-of-PrintState flow so collectors receive bare PrintState values. Collection
 * delegates to the source with PrintDetailsCollector, which drops states holding no value.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PrintDetailsFlow(private val source: Flow<UiState<PrintState>>) : Flow<PrintState> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PrintState>) {
        source.collect(PrintDetailsCollector(collector))
    }
}
