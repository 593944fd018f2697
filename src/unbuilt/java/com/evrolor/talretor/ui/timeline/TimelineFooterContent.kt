/*
 * Renders an entry's footer inside a lazy list item through TimelineInformation.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TimelineFooterContent(
    private val entry: TimelineViewModel.EntryUiModel,
    private val onLeftActionClick: () -> Unit,
    private val onCenterActionClick: () -> Unit,
    private val onRightActionClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.renderFooter() {
        // The left, center and right callbacks are wired to the entity, comments and bookmark
        // clicks respectively.
        TimelineInformation(
            entry = entry,
            onEntityClicked = onLeftActionClick,
            onCommentsClicked = onCenterActionClick,
            onBookmarkClicked = onRightActionClick,
        )
    }
}
