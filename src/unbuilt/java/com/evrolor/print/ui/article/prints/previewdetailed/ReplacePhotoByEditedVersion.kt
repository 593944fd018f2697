/*
 * Uploads the edited picture through the view model's picture uploader, tagged with the PRINTS
 * type, and returns the KnownPicture that the upload yields.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

suspend fun PrintsPreviewDetailedViewModel.replacePhotoByEditedVersion(
    picture: Picture
): KnownPicture {
    val updated = pictureUploader()
        .upload(
            picture = picture,
            source = UploadingPicture.Type.PRINTS
        )

    return updated
}
