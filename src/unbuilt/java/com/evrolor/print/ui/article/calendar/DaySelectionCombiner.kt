package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState

// Pairs the selected index with its page while keeping the kind of state (loading, loaded or error).
fun DaySelectionCombiner(state: UiState<CalendarViewModel2.UiModel>, index: Int) =
    when (state) {
        is UiState.Loading -> UiState.Loading(
            state.data?.let {
                // Loading may carry no data yet; then the pair is null, and an index beyond pages
                // still throws.
                Pair(
                    index,
                    it.pages[index]
                )
            }
        )
        is UiState.Loaded -> UiState.Loaded(
            Pair(
                index,
                state.data.pages[index]
            )
        )
        is UiState.Error -> UiState.Error(
            state.error,
            state.data?.let {
                // An error keeps its earlier data when present, so the selected page stays shown
                // beside the error.
                Pair(
                    index,
                    it.pages[index]
                )
            }
        )
    }
