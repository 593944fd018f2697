/*
 * Makes a collector that ignores the emitted state and reloads pages.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState

fun ReloadDataCollector(viewModel: CalendarViewModel2): suspend (UiState<*>) -> Unit = {
    viewModel.reloadPages()
}
