/*
 * Builds a coroutine block that reloads pages for each preview state, cancelling any reload still
 * running.
 */
package com.evrolor.print.ui.article.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun LoadDataCollector(viewModel: CalendarViewModel2): suspend CoroutineScope.() -> Unit = {
    viewModel.previewState.collectLatest(ReloadDataCollector(viewModel))
}
