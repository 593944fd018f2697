/*
 * Filters a nullable stream of UI states that hold an index and a cover element before they reach
 * a downstream collector. NonLoadingStateFlow uses it.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import model.CoverElement

// Forwards only present states that are not loading.
internal class NonLoadingFilterCollector(
    private val collector: FlowCollector<UiState<Pair<Int, CoverElement>>>,
): FlowCollector<UiState<Pair<Int, CoverElement>>?> {

    override suspend fun emit(value: UiState<Pair<Int, CoverElement>>?) {
        // The null check also narrows the type, so the value fits the non-null downstream
        // collector.
        if (value != null && !value.isLoading()) {
            collector.emit(value)
        }
    }

}
