/*
 * Turns a flow of calendar UI states into a flow of bare calendar data. Each state passes through
 * a NonNullValueCollector, so states without data emit nothing.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarDataSource.CalendarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(private val flow: Flow<UiState<CalendarData>>) : Flow<CalendarData> {
    override suspend fun collect(collector: FlowCollector<CalendarData>) {
        flow.collect(NonNullValueCollector(collector))
    }
}
