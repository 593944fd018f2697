/*
 * Invoking an instance looks up the image element for the frame's guid in the view model's helper.
 * It then loads that element through the view model's image utility in FORMAT_RET format, with a
 * 112 by 112 custom shape.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.print.beans.Page
import app.image.glide.ImageUtil

class FrameThumbnailLoader(
    private val calendarViewModel: CalendarViewModel2,
    private val frame: Page.Frame,
) {
    suspend operator fun invoke() =
        calendarViewModel.imageElementsHelper
            .getImageElement(frame.guid)
            .loadImage(
                calendarViewModel.imageUtil,
                ImageUtil.ImageFormat.FORMAT_RET,
                ImageUtil.CustomShape(ImageUtil.ImageSize(112, 112)),
            )
}
