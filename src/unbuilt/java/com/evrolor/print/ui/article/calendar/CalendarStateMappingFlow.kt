/*
 * Adapts a calendar-model state flow into a UI-model state flow. Each call to collect collects the
 * source anew and maps every emission through CalendarStateMappingCollector.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarStateMappingFlow(
    private val source: Flow<UiState<CalendarViewModel.CalendarModel>>,
) : Flow<UiState<UiModel>> {
    override suspend fun collect(collector: FlowCollector<UiState<UiModel>>) {
        source.collect(CalendarStateMappingCollector(collector))
    }
}
