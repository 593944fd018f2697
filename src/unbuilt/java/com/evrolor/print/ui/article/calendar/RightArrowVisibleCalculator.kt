package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState

internal class RightArrowVisibleCalculator {
    // Visible while the current page is before the last page.
    fun isVisible(
        state: UiState<CalendarViewModel.UiModel>,
        currentVisiblePage: Int?,
    ): Boolean = state
        .dataOrNull()
        ?.let { uiModel -> currentVisiblePage?.let { uiModel to currentVisiblePage } }
        ?.let { (uiModel, page) -> page < uiModel.pages.indices.last }
        ?: false

}
