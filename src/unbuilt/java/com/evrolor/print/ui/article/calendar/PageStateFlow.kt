/*
 * Exposes a nullable stream of indexed page states as a stream of calendar pages.
 * PageStateCollector handles every collection of the source.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import print.model.CalendarPage

class PageStateFlow(
    private val source: Flow<UiState<Pair<Int, CalendarPage>>?>,
) : Flow<CalendarPage> {
    override suspend fun collect(collector: FlowCollector<CalendarPage>) {
        source.collect(PageStateCollector(collector))
    }
}
