package app.imageedit

import android.graphics.Rect

/**
 * Describes how an edited image relates to the original it was cut from.
 */
data class OriginalInfo(
    /**
     * The guid of the original image this image was created from
     */
    val originalGuid: String,

    /**
     * The rectangle specifying the crop rectangle over the original image
     */
    val cropAreaOverOriginal: Rect,

    /**
     * Rotation applied to the original image
     */
    val rotationOverOriginal: Int,
)
