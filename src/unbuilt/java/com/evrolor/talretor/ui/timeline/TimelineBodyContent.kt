/*
 * Holds one entry's UI model and its button callbacks, and renders them in a lazy list item by
 * passing every value unchanged to timelineButtons.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TimelineBodyContent(
    private val entry: TimelineViewModel.EntryUiModel,
    private val onInteraction: () -> Unit,
    private val onAnswersClick: () -> Unit,
    private val onLikeClick: () -> Unit,
    private val onLikesClick: () -> Unit,
    private val onGlobeClick: () -> Unit,
    private val onCommentsClick: () -> Unit,
    private val onBookmarkClick: () -> Unit,
) {
    /**
     * As a LazyItemScope extension, this can only be called from inside a lazy list item's
     * content.
     */
    @Composable
    fun LazyItemScope.renderBody() {
        timelineButtons(
            entry = entry,
            onInteraction = onInteraction,
            onAnswersClick = onAnswersClick,
            onLikeClick = onLikeClick,
            onLikesClick = onLikesClick,
            onGlobeClick = onGlobeClick,
            onCommentsClick = onCommentsClick,
            onBookmarkClick = onBookmarkClick,
        )
    }
}
