/*
 * Helpers that block on a Glide request for its Drawable and refuse to run on the main thread.
 * They also include ExifInterface readers for orientation and stored image dimensions.
 */
package app.image.glide

import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget

fun getDrawableFromRequest(request: RequestBuilder<*>?): Drawable? {
    val future = request?.submit()
    return future?.awaitDrawable()
}

fun FutureTarget<*>?.awaitDrawable(): Drawable? {
    if (Looper.getMainLooper().isCurrentThread) {
        throw IllegalThreadStateException("requesting bitmap shouldn't be called on main thread")
    }
    // A null receiver gives null. Any failure, including a cast of a non-Drawable result, is
    // printed and also turned into null.
    return try {
        this?.get() as Drawable?
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun ExifInterface.getOrientation() =
    getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

fun ExifInterface.getImageWidth() =
    getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)

fun ExifInterface.getImageLength() =
    getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
