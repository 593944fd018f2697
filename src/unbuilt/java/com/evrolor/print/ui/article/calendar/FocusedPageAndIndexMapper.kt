/*
 * Maps a calendar UI state to one carrying the given index paired with the page stored at that
 * index, through the state's shape function.
 */
package com.evrolor.print.ui.article.calendar

import au.o_2
import com.evrolor.common.ui.state.UiState

object FocusedPageAndIndexMapper {
    suspend operator fun invoke(
        uiState: UiState<CalendarViewModel.UiModel>,
        index: Int
    ): UiState<Pair<Int, o_2>> {
        return uiState.shape { uiModel: CalendarViewModel.UiModel ->
            Pair(
                index,
                uiModel.pages[index]
            )
        }
    }
}
