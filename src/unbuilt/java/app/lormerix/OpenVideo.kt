/*
 * Opens a media item in VideoPlayerActivity. An item that is not a VideoContentEntity fails the
 * cast with ClassCastException, and a null video URI starts nothing.
 */
package app.lormerix

import android.content.Context
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity

suspend fun openVideo(content: LocalEntryMediaContent, context: Context) {
    val videoPath = (content as VideoContentEntity).getVideoUri(context)
    if (videoPath != null) {
        context.startActivity(VideoPlayerActivity.createIntent(context, videoPath))
    }
}
