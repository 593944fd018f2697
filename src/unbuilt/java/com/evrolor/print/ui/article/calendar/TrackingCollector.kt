/*
 * Sends every calendar data value it receives to the model's amplitude tracker as a data-changed
 * event and passes nothing further.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.print.ui.article.calendar.CalendarDataSource.CalendarData
import kotlinx.coroutines.flow.FlowCollector

internal class TrackingCollector(
    private val model: CalendarViewModel,
) : FlowCollector<CalendarData> {
    override suspend fun emit(value: CalendarData) = model.amplitudeTracker.trackCalendarDataChanged(value)
}
