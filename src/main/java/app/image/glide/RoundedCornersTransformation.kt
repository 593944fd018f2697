/*
 * A Glide transformation that draws the source through a clamped shader into a new bitmap of the
 * same size. It fills a rounded rectangle inset on every side, so the corners and the inset border
 * stay transparent. radius and inset go into the disk cache key, so each setting is cached
 * separately.
 */
package app.image.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Creates rounded corners with radius [radius] around a picture with the given inset values.
 */
class RoundedCornersTransformation(private val radius: Int, private val inset: Int) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Fixed one-byte cache key prefix, followed by radius and inset
        messageDigest.update(1385468589.toByte())
        // Each Int takes four bytes, so the eight-byte buffer holds radius followed by inset.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(inset).array())
    }

    override fun transform(
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Example: a 100x80 source with inset 4 gives the rect (4, 4, 96, 76). The image is not
        // scaled, only clipped.
        val rect = RectF(inset.toFloat(), inset.toFloat(), (source.width - inset).toFloat(), (source.height - inset).toFloat())
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
