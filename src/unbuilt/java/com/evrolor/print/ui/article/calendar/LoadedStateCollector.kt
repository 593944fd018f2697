/*
 * Forwards a UI-model state only when it is non-null and not loading. Null states and loading
 * states are dropped, so the downstream sees neither.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import kotlinx.coroutines.flow.FlowCollector

class LoadedStateCollector(
    private val downstream: FlowCollector<UiState<UiModel>?>,
) : FlowCollector<UiState<UiModel>?> {
    override suspend fun emit(value: UiState<UiModel>?) {
        if (value != null && !value.isLoading) {
            downstream.emit(value)
        }
    }
}
