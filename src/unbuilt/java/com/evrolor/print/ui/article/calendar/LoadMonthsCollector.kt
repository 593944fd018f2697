/*
 * Builds a coroutine block that reloads pages whenever months emit; a newer list cancels an
 * unfinished reload.
 */
package com.evrolor.print.ui.article.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun LoadMonthsCollector(viewModel: CalendarViewModel2): suspend CoroutineScope.() -> Unit = {
    viewModel.monthsFlow.collectLatest(ReloadMonthsCollector(viewModel))
}
