/*
 * Computes dominant palette colours for queued images on the default dispatcher and stores them on
 * each item, keyed by its URI string. An item whose colours are already set counts as a duplicate.
 */
package app.imageshare

import app.image.glide.ImageUtil
import app.media.PaletteExtractor
import app.data.image.SyncQueue
import com.evrolor.image.beans.SystemImage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DominantColorLoader @Inject constructor(
    private val imageUtil: ImageUtil,
) : SyncQueue<SystemImage>() {

    override fun keyOf(item: SystemImage): String = item.uri.toString()
    override fun isDuplicate(item: SystemImage): Boolean = item.dominantColors != null

    override suspend fun sendItem(item: SystemImage): Boolean {
        return withContext(Dispatchers.Default) {
            val bitmap = item.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_MOB)
            // A bitmap that cannot be loaded gets an empty list, which is non-null, so the item
            // also counts as a duplicate afterwards.
            if (bitmap == null) {
                item.dominantColors = listOf()
            } else {
                val params = PaletteExtractor.extractPalette(bitmap)
                item.dominantColors = params
            }
            true
        }
    }
}
