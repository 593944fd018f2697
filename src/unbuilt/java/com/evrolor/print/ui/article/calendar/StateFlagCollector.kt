/*
 * Emits the isLoading flag of every UI-model state, one Boolean per state, so repeated equal flags
 * are emitted again.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import kotlinx.coroutines.flow.FlowCollector

class StateFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UiState<UiModel>> {
    override suspend fun emit(value: UiState<UiModel>) {
        downstream.emit(value.isLoading)
    }
}
