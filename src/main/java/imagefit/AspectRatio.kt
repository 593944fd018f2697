package imagefit

/**
 * How a remote image is fitted into the requested width and height.
 */
enum class AspectRatio {
    FILL,
    CROP,
    FILL_MAX
}
