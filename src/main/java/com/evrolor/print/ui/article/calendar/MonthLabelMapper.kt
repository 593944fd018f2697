package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.Either

/**
 * Null index or no value gives null; index 0 gives Left, e.g. index 3 with start month 10 gives
 * 12.
 */
fun MonthLabelMapper(state: UiState<CalendarViewModel2.UiModel>, index: Int?) =
    state.value
        ?.takeIf { index != null }
        ?.let {
            when (index) {
                0 -> Either.Left(Unit)
                // Page 1 is the entry's start month; later pages count on from it, wrapping after December.
                else -> Either.Right((index!! - 1 + it.settings.naturalStartMonthIndex) % 12 + 1)
            }
        }
