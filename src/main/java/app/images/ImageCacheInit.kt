/*
 * Publishes the injected image utility as the shared ImageUtil instance once notified.
 */
package app.images

import app.di2.CompletionCallback
import app.image.glide.ImageUtil

class ImageCacheInit(private val imageUtil: ImageUtil) : CompletionCallback {

    override fun notifyDone() {
        ImageUtil.instance = imageUtil
    }
}
