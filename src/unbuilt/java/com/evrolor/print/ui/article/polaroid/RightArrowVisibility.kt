/*
 * Shows the right arrow only when a page exists after the current one.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState

class RightArrowVisibility {
    suspend operator fun invoke(
        state: UiState<PolaroidRepository.Content>,
        page: Int?
    ) = state.dataOrNull()?.let { content ->
        page?.let {
            // With three pages the last index is 2, so page 1 gives true and page 2 gives false.
            content.pages.indices.last > it
        }
    } ?: false

}
