/*
 * Emits the calendar page from each indexed page state and discards the index. A null state, or
 * one without a value, is skipped.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector
import print.model.CalendarPage

class PageStateCollector(
    private val downstream: FlowCollector<CalendarPage>,
) : FlowCollector<UiState<Pair<Int, CalendarPage>>?> {
    override suspend fun emit(value: UiState<Pair<Int, CalendarPage>>?) {
        value?.value?.second?.let { downstream.emit(it) }
    }
}
