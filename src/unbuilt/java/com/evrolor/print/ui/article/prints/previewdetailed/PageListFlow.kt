/*
 * Turns a flow of UiState-wrapped page lists into a flow of plain lists by collecting the source
 * through PageListCollector. States without a value never reach the collector.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PageListFlow(private val source: Flow<UiState<List<PrintState>>>) : Flow<List<PrintState>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<PrintState>>) {
        source.collect(PageListCollector(collector))
    }
}
