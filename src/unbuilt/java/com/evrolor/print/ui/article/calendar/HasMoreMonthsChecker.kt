/*
 * True only when page exceeds the last page index; a missing value or null page gives false.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState

fun HasMoreMonthsChecker(state: UiState<CalendarViewModel2.UiModel>, page: Int?): Boolean =
    state.value?.let { value ->
        page?.let {
            it > value.pages.lastIndex
        } ?: false
    } ?: false
