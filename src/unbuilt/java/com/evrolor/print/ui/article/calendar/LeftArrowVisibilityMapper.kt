/*
 * The left arrow shows only with loaded data, a non-null index, and an index above the first page
 * index, so index 0 hides it.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState

object LeftArrowVisibilityMapper {
    suspend operator fun invoke(uiState: UiState<CalendarViewModel.UiModel>, index: Int?): Boolean {
        val data = uiState.data ?: return false
        val safeIndex: Int = index ?: return false
        return safeIndex > data.pages.indices.first
    }
}
