/*
 * Provides geometry helpers for the print image pipeline. AffineTransform.toMatrix turns an
 * operation whose translation is relative to the image size into an Android Matrix. fitSize
 * computes the size with the source aspect ratio that covers a target, and sizeOf reads a Bitmap's
 * dimensions. OperationsTransformation combines all three, and frameOperations wraps a frame's
 * operations in that transformation.
 */
package app.print.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import app.image.glide.ImageUtil.ImageSize
import com.evrolor.print.beans.ImageOperation
import com.evrolor.print.beans.Page
import transformation.ImageTransformation
import kotlin.math.roundToInt

/**
 * Applies scale, then rotation in degrees about the origin, then translation. The translation
 * fields are fractions of size, so translationX 0.25 on a 400-wide image moves it 100 px.
 */
fun ImageOperation.AffineTransform.toMatrix(size: ImageSize) = Matrix().also {
    it.postScale(scaleX, scaleY)
    it.postRotate(angle)

    val centerX = translationX * size.width
    val centerY = translationY * size.height

    it.postTranslate(centerX, centerY)
}

/**
 * Returns a size that covers targetSize at this aspect ratio: one side matches the target and the
 * other is at least as large.
 */
fun ImageSize.fitSize(targetSize: ImageSize): ImageSize {
    if (this == targetSize) return this

    val ratioFrom = width.toDouble() / height
    val ratioTo = targetSize.width.toDouble() / targetSize.height

    return if (ratioFrom == ratioTo) {
        targetSize
    } else if (ratioFrom > ratioTo) {
        ImageSize((targetSize.height * ratioFrom).roundToInt(), targetSize.height)
    } else {
        ImageSize(targetSize.width, (targetSize.width / ratioFrom).roundToInt())
    }
}

val Bitmap.sizeOf: ImageSize get() = ImageSize(width, height)

/**
 * Yields one transformation when the frame has a non-empty operations list and an empty array
 * otherwise, so null and empty lists behave the same.
 */
fun Page.Frame.frameOperations(size: ImageSize): Array<ImageTransformation> = operations?.takeIf { it.isNotEmpty() }?.let { operations ->
    arrayOf(OperationsTransformation(guid, size, operations))
} ?: emptyArray()
