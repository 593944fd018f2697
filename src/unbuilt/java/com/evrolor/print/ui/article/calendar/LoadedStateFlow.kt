/*
 * Wraps a nullable UI-model state flow so collectors receive only non-null states that are not
 * loading. LoadedStateCollector filters each collection of the source.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedStateFlow(
    private val source: Flow<UiState<UiModel>?>,
) : Flow<UiState<UiModel>?> {
    override suspend fun collect(collector: FlowCollector<UiState<UiModel>?>) {
        source.collect(LoadedStateCollector(collector))
    }
}
