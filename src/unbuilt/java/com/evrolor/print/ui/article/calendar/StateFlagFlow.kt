/*
 * Presents a UI-model state flow as a Boolean loading flow. Collecting it collects the source
 * through StateFlagCollector, which emits each state's isLoading value.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlagFlow(
    private val source: Flow<UiState<UiModel>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(StateFlagCollector(collector))
    }
}
