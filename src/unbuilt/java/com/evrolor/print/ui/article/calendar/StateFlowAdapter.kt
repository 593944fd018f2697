/*
 * Re-emits a calendar UI state flow through StateMappingCollector: each collect wraps the
 * downstream collector in it and then collects the source, so every state passes through that
 * wrapper first.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowAdapter(
    private val flow: Flow<UiState<CalendarViewModel.UiModel>>
) : Flow<UiState<CalendarViewModel.UiModel>> {
    override suspend fun collect(collector: FlowCollector<UiState<CalendarViewModel.UiModel>>) {
        val adapter_ = collector
        val collector_ = StateMappingCollector(adapter_)
        flow.collect(collector_)
    }
}
