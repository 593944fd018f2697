package facedetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.Glide
import com.evrolor.image.beans.SystemMedia
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/*
 * What both selection bases ([ElementSelection] and [facedetection.pipeline.ElementSelection])
 * read and measure of a photo: its thumbnail, read in a place of a slot channel, and its sharpness.
 */

private const val THUMBNAIL_SIZE = 112

/** Reads the thumbnail of a picture of the device's media store (only those have a uri to read it from). */
internal suspend fun readThumbnail(context: Context, media: SystemMedia): Bitmap =
    withContext(Dispatchers.IO) {
        val target = Glide.with(context).asBitmap().load(media.uri).override(THUMBNAIL_SIZE).submit()
        try {
            val bitmap = target.get()
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)!!
        } finally {
            Glide.with(context).clear(target)
        }
    }

/** Runs block while index holds a place on slots (a channel whose capacity limits the step). */
internal suspend fun <T> withSlot(slots: Channel<Int>, index: Int, block: suspend () -> T): T {
    slots.send(index)
    try {
        return block()
    } finally {
        slots.tryReceive()
    }
}

/** Mean luminance step between horizontal neighbours; blurred photos have smaller steps. */
internal fun sharpness(bitmap: Bitmap): Double {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    if (pixels.size < 2) return 0.0
    return pixels.asList().zipWithNext { a, b -> abs(luma(a) - luma(b)) }.average()
}

private fun luma(pixel: Int): Double =
    0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)
