/*
 * Glide transformation that turns a bitmap into a square whose side is the shorter source
 * dimension. The square is filled with an anti-aliased circle painted from the source pixels.
 */
package app.image.glide

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader.TileMode.CLAMP
import androidx.core.graphics.createBitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Adds one constant byte to the disk cache key, and that byte is the same for every
        // instance.
        messageDigest.update((-1360216880).toByte())
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = min(source.width, source.height)
        // Always ARGB_8888, whatever the source config; the circle needs alpha outside
        // it.
        val result = createBitmap(size, size, config = ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            shader = BitmapShader(source, CLAMP, CLAMP)
            isAntiAlias = true
        }
        // For a 300x200 source, size is 200 and the circle has radius 100, centred at (100,100).
        // The shader is not shifted, so the circle shows the source's top-left 200x200 region.
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return result
    }
}
