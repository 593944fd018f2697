/*
 * Exposes UiState-wrapped pairs of page number and print state as a flow of bare pairs. Every
 * collect starts a new collection of the source, filtered through PageNumberPairCollector so empty
 * states are skipped.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import printstate.PrintState

@JvmSuppressWildcards
class PageNumberPairFlow(private val source: Flow<UiState<Pair<Int, PrintState>>>) : Flow<Pair<Int, PrintState>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Pair<Int, PrintState>>) {
        source.collect(PageNumberPairCollector(collector))
    }
}
