/*
 * Fixes one timeline entry as the first argument of a two-argument handler, so callers supply only
 * the selected media item.
 */
package com.evrolor.talretor.ui.timeline

private class ItemSelectionHandlerO(
    private val handler: (TimelineViewModel.TimelineEntry, TimelineViewModel.TimelineMediaItem) -> Unit,
    private val entry: TimelineViewModel.TimelineEntry,
) : (TimelineViewModel.TimelineMediaItem) -> Unit {
    override fun invoke(item: TimelineViewModel.TimelineMediaItem) = handler(entry, item)
}
