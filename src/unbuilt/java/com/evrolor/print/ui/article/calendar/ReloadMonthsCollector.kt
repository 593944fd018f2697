/*
 * Makes a collector that ignores the emitted list and reloads pages.
 */
package com.evrolor.print.ui.article.calendar

fun ReloadMonthsCollector(viewModel: CalendarViewModel2): suspend (ArrayList<*>) -> Unit = {
    viewModel.reloadPages()
}
