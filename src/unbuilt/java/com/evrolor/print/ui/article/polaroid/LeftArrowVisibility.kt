/*
 * Decides whether the left arrow shows: only when a page exists before the current one.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState

class LeftArrowVisibility {
    suspend operator fun invoke(
        state: UiState<PolaroidRepository.Content>,
        page: Int?
    ) = state.dataOrNull()?.let { content ->
        page?.let {
            // Page 0 gives false and page 2 gives true; missing data or a null page gives false.
            content.pages.indices.first < it
        }
    } ?: false

}
