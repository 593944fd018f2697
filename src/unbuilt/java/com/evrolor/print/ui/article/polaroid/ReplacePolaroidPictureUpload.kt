/*
 * Uploads the chosen picture through the view model's upload helper, tagged with the polaroid
 * source, and returns the resulting known picture.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import kotlinx.coroutines.CoroutineScope

class ReplacePolaroidPictureUpload(
    private val model: PolaroidViewModel,
    private val picture: Picture
) {
    suspend operator fun invoke(scope: CoroutineScope): KnownPicture =
        model.uploadingPictureHelper.upload(
            picture,
            UploadingPicture.Source.POLAROID
        )
}
