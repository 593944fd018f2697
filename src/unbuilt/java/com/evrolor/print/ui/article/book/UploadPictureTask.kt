/*
 * Uploads one picture through the model's image elements helper at book resolution and returns
 * whatever that upload call returns.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

internal class UploadPictureTask(
    private val model: BookViewModel,
    private val picture: Picture,
) {

    suspend operator fun invoke() =
        model.imageElementsHelper.upload(picture, UploadingPicture.ResolutionType.BOOK)

}
