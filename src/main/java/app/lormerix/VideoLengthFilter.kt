/*
 * Removes over-length videos from a mixed list and reports at most one failure per call.
 * splitLongVideos keeps items in their original order and drops each SystemVideo or
 * VideoContentEntity whose duration exceeds 60000, pairing every dropped item with its own error.
 * Items of any other type always pass. Only the first error is then posted to the UI state and
 * tracked once, so three long videos still produce a single error and a single event.
 */
package app.lormerix

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.image.beans.SystemVideo
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import app.base.SafeStateFlow
import analytics.EventTracker

/**
 * Filters out videos that are longer than 60 seconds.
 * The first resulting error is posted to [state] and tracked.
 */
fun <T : Any, M> List<T>.filterLongVideos(
    state: SafeStateFlow<UiState<M>>,
    trackingHelper: EventTracker
): List<T> {
    val (validItems, longVideos) = splitLongVideos(this)

    // Report the first too-long video
    handleLongVideoError(state, trackingHelper, longVideos)

    return validItems
}

private fun <T : Any> splitLongVideos(items: List<T>): Pair<List<T>, List<Pair<Any, VideoTooLongError>>> {
    val longVideos = mutableListOf<Pair<Any, VideoTooLongError>>()
    val validItems = items.filter { item ->
        when (item) {
            is SystemVideo -> {
                val isTooLong = isSystemVideoTooLong(item)
                if (isTooLong) {
                    longVideos.add(item to VideoTooLongError())
                }
                !isTooLong
            }

            is VideoContentEntity -> {
                val isTooLong = isEntryVideoTooLong(item)
                if (isTooLong) {
                    longVideos.add(item to VideoTooLongError())
                }
                !isTooLong
            }

            else -> true
        }
    }
    return validItems to longVideos
}

private fun <M> handleLongVideoError(
    state: SafeStateFlow<UiState<M>>,
    trackingHelper: EventTracker,
    longVideos: List<Pair<Any, VideoTooLongError>>
) {
    // An empty list skips both the state update and the tracking call.
    longVideos.firstOrNull()?.second?.let {
        trackVideoLengthFailure(it, state, trackingHelper)
    }
}

private fun isSystemVideoTooLong(video: SystemVideo): Boolean {
    // The comparison is strictly greater, so a duration of exactly 60000 is kept and 60001 is
    // dropped.
    return video.duration > 60000L
}

private fun isEntryVideoTooLong(video: VideoContentEntity): Boolean {
    // A missing duration counts as 0, so such entry videos are always kept.
    return (video.video.duration ?: 0) > 60000
}

private fun <M> trackVideoLengthFailure(
    error: VideoTooLongError,
    state: SafeStateFlow<UiState<M>>,
    trackingHelper: EventTracker
) {
    state.setError(error)

    trackingHelper.trackEventWithLabel("trigger", "video_length_failure")
}
