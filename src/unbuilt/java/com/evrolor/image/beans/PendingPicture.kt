/*
 * Loads a picture's bitmap from an external address when one exists for the requested format, and
 * otherwise from internal storage keyed by guid. loadImage works synchronously and returns the
 * bitmap or null, trying each source in turn. loadImageAsync picks one source and hands the
 * loading into the ImageView to ImageUtil.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.widget.ImageView

import com.evrolor.common.utils.Logjourni
import com.evrolor.image.utils.ImageUtil

/**
 * Implementers supply only externalAddress; returning null for a format sends both load methods to
 * the guid-based internal path.
 */
interface PendingPicture:KnownPicture {
    fun externalAddress(imageFormat: ImageUtil.ImageFormat):String?

    override fun loadImage(imageUtil: ImageUtil, imageFormat: ImageUtil.ImageFormat, customShape: ImageUtil.CustomShape?): Bitmap? =
            externalAddress(imageFormat)?.let {
                try {
                    Logjourni.d(this.toString(), "loadImage: $it")
                    imageUtil.createPictureRequest(it).refine(customShape).get()
                }catch (e: Exception){
                    // Returning null here makes the elvis fall through, so a failing external
                    // request still tries the internal copies.
                    null
                }
            } ?: try {
                // fall back to the cached internal picture, then to a fresh request
                Logjourni.d(this.toString(), "loadImage")
                imageUtil.createPictureRequestCached(guid, imageFormat.suffix()).refine(customShape).get()
            } catch (ei: Exception) {
                try {
                    imageUtil.createPictureRequest(guid, imageFormat.suffix()).refine(customShape).get()
                } catch (ei: Exception) {
                    null
                }
            }

    /**
     * No exception handling happens here, so the ImageUtil calls own any failure handling and the
     * completed callback.
     */
    override fun loadImageAsync(imageUtil: ImageUtil, view: ImageView, imageFormat: ImageUtil.ImageFormat, customShape: ImageUtil.CustomShape?, completed: (() -> Unit)?) {
        Logjourni.d(this.toString(), "loadImageAsync")
        externalAddress(imageFormat)?.let {
            imageUtil.loadExternalPictureIntoView(it, view,imageFormat, customShape, completed)
        }?: imageUtil.loadInternalPictureIntoView(guid, view, imageFormat, customShape, completed)
    }
}
