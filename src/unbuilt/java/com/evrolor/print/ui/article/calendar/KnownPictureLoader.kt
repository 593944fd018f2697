/*
 * Asks the model's uploading pictures for the known form of one picture, marking the request as
 * coming from the calendar.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

internal class KnownPictureLoader(
    private val model: CalendarViewModel,
    private val picture: Picture,
) {
    suspend fun load() = model.uploadingPictures.getKnownPicture(picture, UploadingPicture.Source.CALENDAR)
}
