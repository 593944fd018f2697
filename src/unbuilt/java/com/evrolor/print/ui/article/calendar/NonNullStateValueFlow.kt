/*
 * Turns a flow of calendar-model states into a flow of the models themselves. Each collection
 * collects the source again and skips states without a value.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStateValueFlow(
    private val source: Flow<UiState<CalendarViewModel.CalendarModel>>,
) : Flow<CalendarViewModel.CalendarModel> {
    override suspend fun collect(collector: FlowCollector<CalendarViewModel.CalendarModel>) {
        source.collect(NonNullStateValueCollector(collector))
    }
}
