/*
 * Reports whether another page follows the given index. A state without a model, or a null index,
 * gives false.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel

class HasNextFrameChecker {
    suspend fun hasNextFrame(
        state: UiState<UiModel>,
        index: Int?,
    ): Boolean {
        val model = state.value ?: return false
        val calendarPages = model.pages
        return if (index != null) {
            // With five pages, last is 4, so index 3 gives true and index 4 gives false.
            index < calendarPages.indices.last
        } else {
            false
        }
    }
}
