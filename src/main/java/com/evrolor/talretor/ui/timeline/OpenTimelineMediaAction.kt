/*
 * Opens a tapped timeline media item. Videos start VideoPlayerActivity from a local file URI or,
 * failing that, from the video's guid. Pictures open FullScreenImageViewerActivity at the clicked
 * picture, and any other content type is ignored.
 */
package com.evrolor.talretor.ui.timeline

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.ui.FullScreenImageViewerActivity
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity

internal suspend fun openTimelineMediaAction(
    mediaItem: TimelineViewModel.TimelineMediaItem,
    context: Context,
    viewModel: TimelineViewModel,
    activity: AppCompatActivity?,
    entry: TimelineViewModel.TimelineEntry,
) {
    val content = mediaItem.content
    when (content) {
        is VideoContentEntity,
        is com.evrolor.talretor.beans.VideoContent,
        -> {
            val videoUri = (content as? VideoContentEntity)?.resolveLocalUri(context)
            val videoContent = (content as? VideoContentEntity)?.video
                ?: content as? com.evrolor.talretor.beans.VideoContent
            // A video in ERROR status still plays when a local file resolves. With no local URI
            // and an ERROR status, or with no video at all, the function returns without starting
            // anything.
            val playableVideoContent = videoContent?.takeIf { it.status != com.evrolor.talretor.beans.VideoContent.Status.ERROR || videoUri != null }
                ?: return
            val intent =
                if (videoUri != null) {
                    VideoPlayerActivity.createLocalVideoIntent(context, videoUri)
                } else {
                    // Without a local file the player gets the guid and the entry id from the view
                    // model, or -1 when no entry item is found.
                    VideoPlayerActivity.createGuidVideoIntent(
                        context,
                        playableVideoContent.guid,
                        viewModel.getEntryItem(entry)?.entryId ?: -1,
                    )
                }
            context.startActivity(intent)
        }

        is KnownPicture -> {
            val (adaptedPictures, clickedPictureIndex) = viewModel.getPicturesAndIndex(mediaItem)
            // The viewer starts only when an activity was passed; with a null activity nothing
            // opens.
            activity?.startActivity(FullScreenImageViewerActivity.createIntent(activity, adaptedPictures, clickedPictureIndex))
        }

        else -> Unit
    }
}
