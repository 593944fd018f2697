/*
 * Calls the model's notifyPagesChanged for every value focusedPageState emits, suspending the
 * caller until that collection ends.
 */
package com.evrolor.print.ui.article.calendar

import kotlinx.coroutines.CoroutineScope

class ActionChangesListener(
    private val model: CalendarViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.focusedPageState.collect {
            model.notifyPagesChanged()
        }
    }
}
