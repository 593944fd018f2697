/*
 * Emits the value of each calendar-model state. Any state whose value is null is skipped, whatever
 * its kind, errors included.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class NonNullStateValueCollector(
    private val downstream: FlowCollector<CalendarViewModel.CalendarModel>,
) : FlowCollector<UiState<CalendarViewModel.CalendarModel>> {
    override suspend fun emit(value: UiState<CalendarViewModel.CalendarModel>) {
        value.value?.let { downstream.emit(it) }
    }
}
