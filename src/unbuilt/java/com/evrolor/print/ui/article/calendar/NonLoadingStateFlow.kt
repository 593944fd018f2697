/*
 * Exposes only non-null, non-loading states by collecting the wrapped nullable flow through a
 * NonLoadingFilterCollector.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.CoverElement

internal class NonLoadingStateFlow(
    private val flow: Flow<UiState<Pair<Int, CoverElement>>?>,
): Flow<UiState<Pair<Int, CoverElement>>> {

    override suspend fun collect(collector: FlowCollector<UiState<Pair<Int, CoverElement>>>) {
        flow.collect(NonLoadingFilterCollector(collector))
    }

}
