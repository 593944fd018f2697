/*
 * Loads a small bitmap of the picture placed in one calendar frame by looking up the image with
 * the frame's guid and decoding it at a fixed square size. The result may be null.
 */
package com.evrolor.print.ui.article.calendar

import android.graphics.Bitmap
import com.evrolor.print.beans.Page
import imaging.ImageUtil

internal class FrameBitmapLoader(
    private val model: CalendarViewModel,
    private val frame: Page.Frame,
) {

    suspend fun load(): Bitmap? {
        // Both sides use PIXEL_WIDTH, so the requested size is a 112 by 112 square.
        val resultProcessorParameter = ImageUtil.Size(PIXEL_WIDTH, PIXEL_WIDTH)
        val options = ImageUtil.Options(resultProcessorParameter)
        val imageWrapper = model.uploadingPictures.getImage(frame.guid)
        return imageWrapper.loadImage(model.appContext, ImageUtil.Format.FORMAT_RET, options)
    }

    companion object {
        private const val PIXEL_WIDTH = 112
    }
}
