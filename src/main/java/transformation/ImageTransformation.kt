package transformation

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Base of the app's bitmap transformations that pictures hand to ImageUtil's Glide requests; a
 * subclass supplies the disk cache key and the transform.
 */
abstract class ImageTransformation : BitmapTransformation()
