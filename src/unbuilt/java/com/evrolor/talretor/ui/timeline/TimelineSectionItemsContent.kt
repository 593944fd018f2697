/*
 * Renders one timeline entry inside a lazy list, given the item scope and the entry's index. It
 * first decides whether a day header is needed by comparing the entry's timestamp with the
 * previous entry in the model. It then binds each list-level callback to this entry and hands
 * everything to TimelineEntryItem, with fixed spacing around it.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.DateFormatter

/**
 * Holds the section's entries, the shared entry model that supplies dialog and expansion state,
 * and one callback per entry action; each callback receives the entry it concerns.
 */
class TimelineSectionItemsContent(
    private val sectionData: List<TimelineViewModel.TimelineEntry>,
    private val entryUiModel: TimelineViewModel.EntryUiModel,
    private val onEdit: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onDelete: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onShare: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onMediaSelect: (TimelineViewModel.TimelineEntry, TimelineViewModel.TimelineMediaItem) -> Unit,
    private val onMediaDeselect: (TimelineViewModel.TimelineEntry, TimelineViewModel.TimelineMediaItem) -> Unit,
    private val onLike: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onComment: (TimelineViewModel.TimelineEntry, TimelineViewModel.TimelineMediaItem) -> Unit,
    private val onOpen: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onToggleSelection: (TimelineViewModel.TimelineEntry, Boolean) -> Unit,
    private val onReport: (TimelineViewModel.TimelineEntry) -> Unit,
    private val onMore: (TimelineViewModel.TimelineEntry) -> Unit,
) {

    /**
     * Called once per lazy list index. The index must be valid for sectionData, and the same index
     * is used to look up the previous entry in entryUiModel.entries.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = sectionData[index]
        // getOrNull yields null at index 0, which the branch below treats as the start of the
        // list.
        val previousEntry = entryUiModel.entries.getOrNull(index - 1)

        // With a previous entry, a header appears only when daysBetween reports a nonzero gap;
        // without one, the header is always shown.
        if (previousEntry != null) {
            // The day header is shown only when the date differs from the previous entry
            if (DateFormatter.daysBetween(previousEntry.timestamp.value, entry.timestamp.value) != 0) {
                TimelineEntryItemDay(entry)
            }
            // The 24dp spacer is added whether or not a header was drawn, so entries keep even
            // spacing.
            Spacer(Modifier.height(24.dp))
        } else {
            TimelineEntryItemDay(entry)
            Spacer(Modifier.height(24.dp))
        }

        // animateItemPlacement animates this item's position changes within the lazy list, and
        // animateContentSize animates changes in its measured size.
        val modifier = with(scope) { Modifier.animateItemPlacement() }.animateContentSize()
        val dialogState = entryUiModel.dialogState
        val isExpanded = entryUiModel.isExpanded

        // Each remember returns the same lambda across recompositions until its callback or entry
        // changes, so TimelineEntryItem gets stable arguments instead of fresh closures on every
        // pass.
        val editEntry = remember(onEdit, entry) { { onEdit(entry) } }
        val deleteEntry = remember(onDelete, entry) { { onDelete(entry) } }
        val shareEntry = remember(onShare, entry) { { onShare(entry) } }
        val selectMedia = remember(onMediaSelect, entry) {
            { item: TimelineViewModel.TimelineMediaItem -> onMediaSelect(entry, item) }
        }
        val deselectMedia = remember(onMediaDeselect, entry) {
            { item: TimelineViewModel.TimelineMediaItem -> onMediaDeselect(entry, item) }
        }
        val likeEntry = remember(onLike, entry) { { onLike(entry) } }
        val commentOnMedia = remember(onComment, entry) {
            { item: TimelineViewModel.TimelineMediaItem -> onComment(entry, item) }
        }
        val openEntry = remember(onOpen, entry) { { onOpen(entry) } }
        val toggleSelection = remember(onToggleSelection, entry) {
            { selected: Boolean -> onToggleSelection(entry, selected) }
        }
        val reportEntry = remember(onReport, entry) { { onReport(entry) } }
        val showMore = remember(onMore, entry) { { onMore(entry) } }

        // Arguments are positional, so their order must match TimelineEntryItem's parameter list.
        TimelineEntryItem(
            modifier,
            dialogState,
            isExpanded,
            entry,
            editEntry,
            deleteEntry,
            shareEntry,
            selectMedia,
            deselectMedia,
            likeEntry,
            commentOnMedia,
            openEntry,
            toggleSelection,
            reportEntry,
            showMore
        )
        // This trailing space separates the entry from the next item's header or content.
        Spacer(Modifier.height(24.dp))
    }
}
