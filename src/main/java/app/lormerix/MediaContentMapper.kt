/*
 * Converts a picked Picture into an editor media entity. A SystemVideo becomes a
 * VideoContentEntity, and every other Picture becomes an ImageContentEntity. Both get 0 for their
 * two leading numeric arguments.
 */
package app.lormerix

import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemVideo
import com.evrolor.talretor.beans.VideoContent
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import app.image.glide.ImageUtil

fun Picture.toMediaContent(): LocalEntryMediaContent {
    return if (this is SystemVideo) {
        val tempUri = ImageUtil.generateGuid()
        val videoBean: SystemVideo = this

        // The first argument is a fresh value from ImageUtil.generateGuid. Latitude and longitude
        // become Float and stay null when the video has none.
        val pendingContent = VideoContent(
            tempUri,
            null,
            null,
            videoBean.duration.toInt(),
            videoBean.lat?.toFloat(),
            videoBean.lng?.toFloat(),
            videoBean.width,
            videoBean.height,
            null
        )

        VideoContentEntity(0, 0, pendingContent, videoBean)
    } else {
        ImageContentEntity(0, 0, this)
    }
}
