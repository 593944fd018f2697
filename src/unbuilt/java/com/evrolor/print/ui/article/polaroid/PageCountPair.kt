package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState

class PageCountPair {

    // Pairs the 1-based page position with the total page count.
    suspend fun create(state: UiState<PreviewSummary>, pageIndex: Int?): Pair<Int, Int>? {
        // Returns null until both the summary and the index exist. Index 2 of 5 pages gives (3,
        // 5).
        val previewSummary = state.value
        return when {
            previewSummary == null -> null
            pageIndex == null -> null
            else -> pageIndex + 1 to previewSummary.pages.size
        }
    }
}
