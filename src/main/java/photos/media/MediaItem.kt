/*
 * Immutable media item record whose isSupportedImage check compares mimeType exactly against the
 * MIME types that ImageUtil returns.
 */
package photos.media

import app.image.glide.ImageUtil
import java.util.Date

data class MediaItem(
    val id: String,
    val description: String?,
    val productUrl: String,
    val baseUrl: String,
    val mimeType: String,
    val mediaMetadata: MediaMetadata,
    val filename: String
) {
    data class MediaMetadata(
        val creationTime: Date,
        val width: String,
        val height: String
    )

    val isSupportedImage: Boolean
        get() = ImageUtil.imageMimeTypes().any { it == mimeType }

    /**
     * Prints only id, mimeType and metadata, leaving out description, URLs and filename.
     */
    override fun toString(): String {
        return "MediaItem(id=$id, mimeType=$mimeType, mediaMetadata=$mediaMetadata)"
    }
}
