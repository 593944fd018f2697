package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import cp.b_2

object TitleMonthMapper {
    suspend operator fun invoke(
        uiState: UiState<CalendarViewModel.UiModel>,
        index: Int?
    ): b_2<Unit, Int>? {
        // Without data no title can be derived.
        val data = uiState.data ?: return null
        // Page 0 has no month; the others map to a month number from 1 to 12.
        return if (index == null) {
            null
        } else if (index == 0) {
            b_2.a_2(Unit)
        } else {
            // Example: naturalStartMonthIndex 3, index 1 gives (0+3)%12+1 = 4; index 12 gives
            // (11+3)%12+1 = 3.
            b_2.b_3((index - 1 + data.settings.naturalStartMonthIndex) % 12 + 1)
        }
    }
}
