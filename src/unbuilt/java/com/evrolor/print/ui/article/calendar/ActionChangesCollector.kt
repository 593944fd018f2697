/*
 * Passes each emission of the model's action entries to ListChangeHandler, cancelling unfinished
 * handling when a newer value arrives.
 */
package com.evrolor.print.ui.article.calendar

import kotlinx.coroutines.flow.collectLatest

// Second coroutine started by CalendarViewModel.listenForActionChanges.
internal suspend fun ActionChangesCollector(model: CalendarViewModel) {
    model.actionEntries.collectLatest(ListChangeHandler(model))
}
