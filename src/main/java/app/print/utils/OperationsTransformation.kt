/*
 * Glide bitmap transformation that redraws a source image into a bitmap of the frame's size. It
 * first chains the frame's affine operations in list order, measured against the source size. It
 * then appends a step that scales the image to cover the frame and centers it, computed with
 * fitSize. Cache identity rests on guid, frame size and operations, which equals, hashCode and the
 * disk cache key all use.
 */
package app.print.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.image.glide.ImageUtil.ImageSize
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.evrolor.print.beans.ImageOperation
import transformation.ImageTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A transformation capable of further sizing / rotating / translating an image according to print-specific parameters.
 */
class OperationsTransformation (
    private val guid: String,
    private val frameSize: ImageSize,
    private val operations: List<ImageOperation>
): ImageTransformation() {
    /**
     * Digests the guid and the full hashCode, which also covers the frame size and operations.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(guid.toByteArray(Charsets.UTF_8))
        // Writes hashCode as 4 big-endian bytes, so instances with equal fields produce the same
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(hashCode()).array())
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val from = source.sizeOf

        val originalMatrix = Matrix()
        // Each operation is post-concatenated, so earlier list entries act on the pixels first.
        // Unknown entries contribute nothing.
        operations.forEach { transformation ->
            when(transformation) {
                is ImageOperation.AffineTransform -> originalMatrix.postConcat(transformation.toMatrix(from))
                is ImageOperation.Unknown -> Unit // safely ignore unknown operation
            }
        }

        // Scale the source so that it covers the frame and center it inside the frame
        val baseTransform = from.fitSize(frameSize).let { fitSize ->
            val scale = fitSize.width.toFloat() / from.width
            // Worked example: a 400x300 source in a 200x200 frame fits to 267x200. The scale is
            // 0.6675, dx is -33.5 and dy is 0, so equal amounts are cut from the left and right.
            // The width-based scale is used for both axes.
            val dx = -(fitSize.width - frameSize.width).toFloat() / 2.0f
            val dy = -(fitSize.height - frameSize.height).toFloat() / 2.0f

            // Stored as a fraction of the source size because toMatrix multiplies by from again,
            // which restores dx and dy in pixels.
            ImageOperation.AffineTransform(
                translationX = dx / from.width,
                translationY = dy / from.height,
                scaleX = scale,
                scaleY = scale,
                angle = 0.0f,
            )
        }

        // Appended after the frame's operations, so the cover fit acts on their output.
        originalMatrix.postConcat(baseTransform.toMatrix(from))

        // The output always has frameSize dimensions and uses ARGB_8888 when the source reports no
        // config.
        val bitmap = Bitmap.createBitmap(frameSize.width, frameSize.height, source.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bitmap filtering smooths the result when the matrix scales or rotates.
        canvas.drawBitmap(
            source,
            originalMatrix,
            Paint().apply { isFilterBitmap = true }
        )

        return bitmap
    }

    override fun equals(other: Any?) =
        other is OperationsTransformation && (guid == other.guid && operations == other.operations && frameSize == other.frameSize)

    /**
     * Combines the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode() = 31 * (31 * operations.hashCode() + frameSize.hashCode()) + guid.hashCode()
}
