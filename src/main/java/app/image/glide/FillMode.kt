package app.image.glide

/**
 * How ImageUtil.helpers.fitSize scales an image into a maximum size: FILL matches the shorter side,
 * AREA keeps the aspect ratio and aims for the maximum pixel count.
 */
enum class FillMode {
    FILL,
    AREA
}
