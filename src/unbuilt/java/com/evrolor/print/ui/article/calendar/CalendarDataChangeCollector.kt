/*
 * Passes each calendar model it receives from a flow to the view model's tracker and emits nothing
 * further.
 */
package com.evrolor.print.ui.article.calendar

import kotlinx.coroutines.flow.FlowCollector

class CalendarDataChangeCollector(
    private val calendarViewModel: CalendarViewModel2,
) : FlowCollector<CalendarViewModel.CalendarModel> {
    override suspend fun emit(value: CalendarViewModel.CalendarModel) {
        calendarViewModel.tracker.trackCalendarDataChanged(value)
    }
}
