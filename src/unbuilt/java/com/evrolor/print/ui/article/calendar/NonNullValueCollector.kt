package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarDataSource.CalendarData
import kotlinx.coroutines.flow.FlowCollector

// Passes on the state's data and skips states without data.
internal class NonNullValueCollector(
    private val collector: FlowCollector<CalendarData>,
) : FlowCollector<UiState<CalendarData>> {
    /**
     * States without data emit nothing downstream, and the elvis operator makes the result Unit
     * either way.
     */
    override suspend fun emit(value: UiState<CalendarData>) = value.dataOrNull()?.let { collector.emit(it) } ?: Unit
}
