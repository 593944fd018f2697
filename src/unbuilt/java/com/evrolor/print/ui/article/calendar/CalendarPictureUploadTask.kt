/*
 * Invoking an instance hands its one picture to the view model's image-elements helper with the
 * CALENDAR resolution type and returns that suspend call's result.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

class CalendarPictureUploadTask(
    private val calendarViewModel: CalendarViewModel2,
    private val picture: Picture,
) {
    suspend operator fun invoke() =
        calendarViewModel.imageElementsHelper.addPicture(picture, UploadingPicture.ResolutionType.CALENDAR)
}
