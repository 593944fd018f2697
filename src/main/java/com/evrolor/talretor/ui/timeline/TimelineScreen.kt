/*
 * Builds the timeline list from three view-model flows collected with the lifecycle: the UI state
 * given to StateLayout, the EntryItems behind the shown entries, and a one-shot scroll target. The
 * header and each entry are private composables that only draw and report clicks. Clicks on an
 * entry are mapped back to its EntryItem by id before they reach the fragment's callbacks. Follow
 * clicks go to the view model first.
 */
package com.evrolor.talretor.ui.timeline

import nestedscroll.getActivity
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.EventTracker
import app.image.glide.ImageUtil
import app.journal.AppNavigator
import app.journal.RatingNotificationHelper
import app.resources6.StringIds
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.DateFormatter
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.KnownPicture
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton
import kotlinx.coroutines.launch

/**
 * The timeline page of a trip: its title, places and dates with a follow button for other
 * people's trips, then its entries in date order, each with its media, place, likes and comments
 * and the actions to react, report it or show it on the map. The list scrolls to the entry the
 * view model asks for (the header is the list's first item). The actions go back to the
 * fragment; the helpers passed along are the fragment's own.
 */
@Composable
fun timelineScreen(
    viewModel: TimelineViewModel,
    eventTracker: EventTracker,
    imageUtil: ImageUtil,
    intentHelper: AppNavigator,
    ratingNotificationHelper: RatingNotificationHelper,
    anonymousController: AnonymousLoginGate,
    onEntryReact: (EntryItem) -> Unit,
    onEntryReport: () -> Unit,
    onEntryOptions: (EntryItem) -> Unit,
    onMapClick: (EntryItem) -> Unit,
    onFollowClicked: () -> Unit,
    onUnfollowClicked: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts as an empty list, so until the first emission entryOf finds nothing and react,
    // options and map clicks do nothing.
    val entries by viewModel.entriesFlow.collectAsStateWithLifecycle(emptyList())
    // Holds an index and an animate flag, or null when there is nothing to scroll to.
    val scrollTarget by viewModel.scrollTarget.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The activity behind the fragment's context wrapper opens the photo viewer.
    val activity = context.getActivity()
    // Tied to the composition, so an opening media action is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()

    // Reruns each time the target changes; for example (3, true) animates to list item 4.
    LaunchedEffect(scrollTarget) {
        val (index, animate) = scrollTarget ?: return@LaunchedEffect
        // One past the index: the header comes first.
        if (animate) listState.animateScrollToItem(index + 1) else listState.scrollToItem(index + 1)
        // Clearing the target lets the same index be asked for again, since a state flow does not
        // re-emit an equal value.
        viewModel.scrollTarget.value = null
    }

    // The content data is cast to EntryUiModel; any other type throws ClassCastException.
    StateLayout(state = state, onRetry = { viewModel.refresh() }) { data ->
        val model = data as TimelineViewModel.EntryUiModel
        // The shown entries carry the id of the entry they were built from.
        val entryOf = { entry: TimelineViewModel.TimelineEntry -> entries.firstOrNull { it.id.toString() == entry.id } }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item {
                // The follow is sent first; the fragment's callbacks then reload the trip.
                TimelineHeader(model, { viewModel.follow(false, onFollowClicked) }, { viewModel.follow(true, onUnfollowClicked) })
            }
            // Keys keep each item's state across reloads. Compose's lazy lists throw if two
            // entries share an id.
            items(model.entries, key = { it.id }) { entry ->
                TimelineEntryItem(
                    entry = entry,
                    imageUtil = imageUtil,
                    onReact = { entryOf(entry)?.let(onEntryReact) },
                    onReport = onEntryReport,
                    // The author's options (edit, delete, cover) are offered on the user's own trip.
                    onOptions = if (model.trip != null && model.owner.id == model.userId) {
                        { entryOf(entry)?.let(onEntryOptions) }
                    } else null,
                    onMapClick = { entryOf(entry)?.let(onMapClick) },
                    onMediaClick = { item -> scope.launch { openTimelineMediaAction(item, context, viewModel, activity, entry) } },
                )
            }
        }
    }
}

/**
 * Shows the title, the places only when not empty, the date range and, for another user's trip,
 * one follow or unfollow button.
 */
@Composable
private fun TimelineHeader(
    model: TimelineViewModel.EntryUiModel,
    onFollowClicked: () -> Unit,
    onUnfollowClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        TalretorText(text = model.title.value, style = talretorTypography.titleLarge)
        if (model.places.value.isNotEmpty()) {
            TalretorText(text = model.places.value, style = talretorTypography.bodyMedium)
        }
        TalretorText(
            text = "${DateFormatter.formatDate(model.startDate.value)} – ${DateFormatter.formatDate(model.endDate.value)}",
            style = talretorTypography.bodySmall.copy(color = talretorColors.textSecondary),
        )
        val trip = model.trip
        // Only someone else's trip can be followed.
        if (trip != null && model.owner.id != model.userId) {
            // isFollowing picks the button. Its click runs the view model's follow before the
            // fragment's callback.
            if (trip.isFollowing) {
                TalretorSecondaryButton(text = stringResource(StringIds.main_unfollow), onClick = onUnfollowClicked)
            } else {
                TalretorSecondaryButton(text = stringResource(StringIds.main_follow), onClick = onFollowClicked)
            }
        }
    }
}

/**
 * Lays out one entry: date, optional title, picture rows, optional body and place, the counts,
 * then the action buttons.
 */
@Composable
private fun TimelineEntryItem(
    entry: TimelineViewModel.TimelineEntry,
    imageUtil: ImageUtil,
    onReact: () -> Unit,
    onReport: () -> Unit,
    onOptions: (() -> Unit)?,
    onMapClick: () -> Unit,
    onMediaClick: (TimelineViewModel.TimelineMediaItem) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        TalretorText(
            text = DateFormatter.formatDate(entry.createDate.longValue),
            style = talretorTypography.bodySmall.copy(color = talretorColors.textSecondary),
        )
        if (entry.title.value.isNotEmpty()) {
            TalretorText(text = entry.title.value, style = talretorTypography.titleMedium)
        }
        // Items in a row share its width by equal weight with 4 dp gaps. Two items in a 324 dp row
        // get 160 dp each; a portrait one is then about 213 dp tall, a landscape one about 120 dp.
        entry.pictures.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.items.forEach { item ->
                    val picture = item.content as? KnownPicture
                    if (picture != null) {
                        // The ImageView is made once by factory. update runs again on
                        // recomposition and loads the request into it; a null request leaves the
                        // view unchanged.
                        AndroidView(
                            factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                            modifier = Modifier.weight(1f).aspectRatio(if (item.isPortrait) 0.75f else 1.33f).clickable { onMediaClick(item) },
                            update = { view ->
                                picture.getImageRequest(imageUtil, ImageUtil.ImageFormat.FORMAT_RET, view, null)?.into(view)
                            },
                        )
                    } else {
                        TalretorTextButton(text = stringResource(R.string.timeline_entry_video), onClick = { onMediaClick(item) })
                    }
                }
            }
        }
        if (entry.body.value.isNotEmpty()) {
            TalretorText(text = entry.body.value, style = talretorTypography.bodyMedium)
        }
        val location = entry.location.value
        // The place text needs both the flag and a non-empty text. The map button below needs only
        // the flag, so an empty place still gets the button.
        if (entry.hasLocation.value && !location.isNullOrEmpty()) {
            TalretorText(
                text = location,
                style = talretorTypography.bodySmall.copy(color = talretorColors.accent.main),
                modifier = Modifier.clickable(onClick = onMapClick),
            )
        }
        // Likes and comments fill the two integer arguments of one string resource.
        TalretorText(
            text = stringResource(R.string.timeline_entry_counts, entry.likeCount.intValue, entry.commentCount.intValue),
            style = talretorTypography.bodySmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TalretorTextButton(text = stringResource(R.string.timeline_entry_react), onClick = onReact)
            if (entry.hasLocation.value) {
                TalretorTextButton(text = stringResource(StringIds.entry_show_on_map), onClick = onMapClick)
            }
            TalretorTextButton(text = stringResource(R.string.timeline_entry_report), onClick = onReport)
            if (onOptions != null) {
                TalretorTextButton(text = stringResource(R.string.timeline_entry_options), onClick = onOptions)
            }
        }
    }
}
