/*
 * Extension helpers that prepare timeline data for display: they find and sort an entry model's
 * entries by creation time, turn a user record into an author, and lay media out in rows.
 * groupIntoRows walks the media list in pairs and uses isPortrait to compare each group with the
 * row before it. hasMatchingOrientation checks a finished row the same way.
 */
package com.evrolor.talretor.ui.timeline

import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.FlightContent
import com.evrolor.talretor.beans.ImageContent
import com.evrolor.talretor.beans.VideoContent
import com.evrolor.talretor.db.room.entities.FlightContentEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.VideoContentEntity

/**
 * Returns null rather than -1 when no entry has the id, so callers can use safe-call handling.
 */
fun TimelineViewModel.EntryUiModel.indexOfEntry(entryId: String): Int? =
    entries.indexOfFirst { it.id == entryId }.takeIf { it != -1 }

/**
 * Sorts the entries list in place by createDate; a list of zero or one item is left untouched.
 */
fun TimelineViewModel.EntryUiModel.applySortOrder() {
    when (sortOrder.value) {
        TimelineViewModel.SortOrder.OLDEST_FIRST -> {
            if (entries.size > 1) {
                entries.sortWith(Comparator { o1, o2 -> compareValues(o1.createDate.longValue, o2.createDate.longValue) })
            }
        }


        TimelineViewModel.SortOrder.NEWEST_FIRST -> {
            if (entries.size > 1) {
                // The arguments are swapped relative to the oldest-first comparator, which gives
                // descending order.
                entries.sortWith(Comparator { o1, o2 -> compareValues(o2.createDate.longValue, o1.createDate.longValue) })
            }
        }
    }
}

fun UserItem.toAuthor(): TimelineViewModel.Author = buildAuthor(this)

fun buildAuthor(item: UserItem): TimelineViewModel.Author {
    val userId = item.userId.toString()
    val firstName = item.fullName
    val pictureGuid = item.pictureGuid
    // The boolean is always false here, and fullName fills the first-name slot as given.
    return TimelineViewModel.Author(userId, false, firstName, pictureGuid = pictureGuid)
}

/**
 * Rows take two items at a time. If a pair would repeat the previous row's size and orientations
 * and is not the last pair, only its first item is taken and mediaOnLeft flips. Example with five
 * portrait items: row [0,1]; then [2,3] matches, so row [2] alone; then [3,4] form the last row.
 */
fun List<EntryMediaContent>.groupIntoRows(entryId: Long): List<TimelineViewModel.MediaItem> {
    val list = this
    val rows = mutableListOf<TimelineViewModel.MediaItem>()
    var groupedItems = mutableListOf<TimelineViewModel.TimelineMediaItem>()
    var lastGroupedItems: List<TimelineViewModel.TimelineMediaItem> = emptyList()
    // Even ids start with media on the left and odd ids on the right, so neighbouring entries tend
    // to alternate.
    var mediaOnLeft = entryId % 2 == 0L

    var i = 0
    while (i < list.size) {
        val nextIndex = i + 2
        val group =
            if (nextIndex >= list.size) {
                list.subList(i, list.size)
            } else {
                list.subList(i, nextIndex)
            }

        // True when this group reaches the end of the list, including a single leftover item.
        val isLastRow = nextIndex >= list.size
        val isSameStructure = lastGroupedItems.isNotEmpty() &&
                lastGroupedItems.size == group.size &&
                lastGroupedItems.first().isPortrait == group.first().isPortrait() &&
                lastGroupedItems.last().isPortrait == group.last().isPortrait()

        if (isSameStructure && !isLastRow) {
            // Same orientations as the previous row: take only one item
            groupedItems.add(TimelineViewModel.TimelineMediaItem(group.first(), mediaOnLeft))
            mediaOnLeft = !mediaOnLeft
            i++ // consume 1
        } else {
            // A matching last pair is kept whole, but its side still flips so it does not mirror
            // the row above.
            if (isSameStructure && isLastRow) {
                mediaOnLeft = !mediaOnLeft
            }
            groupedItems.addAll(
                group.mapIndexed { index, content ->
                    TimelineViewModel.TimelineMediaItem(
                        content,
                        mediaOnLeft && index == 0
                    )
                }
            )
            i = nextIndex // consume group
        }

        // The row stores mediaOnLeft after any flip made above.
        rows += TimelineViewModel.MediaItem(groupedItems.toList(), mediaOnLeft)

        // This copy is what the next iteration compares against.
        lastGroupedItems = groupedItems.toMutableList()
        groupedItems = mutableListOf()
    }

    return rows
}

/**
 * True unless the row has exactly two items with different orientations.
 */
fun TimelineViewModel.MediaItem.hasMatchingOrientation() =
    items.size != 2 || items.first().isPortrait == items.last().isPortrait

/**
 * Square media counts as portrait. Videos with missing dimensions fall back to 0 and so count as
 * portrait too. Flights are never portrait, and any other content type is.
 */
fun EntryMediaContent.isPortrait() = when (this) {
    is ImageContent -> width <= height
    is ImageContentEntity -> width <= height
    is VideoContent -> (width ?: 0) <= (height ?: 0)
    is VideoContentEntity -> (video.width ?: 0) <= (video.height ?: 0)
    is FlightContent -> false
    is FlightContentEntity -> false
    else -> true
}
