/*
 * Carries the intro page title and description with their character limits, the cover-title flag,
 * an intro photo and an optional image.
 */
package app.article.response

import com.evrolor.image.beans.Element
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable

data class IntroPageResponse(
    val isKeepingCoverTitle: Boolean,
    val pageTitle: String,
    val bookCoverTitle: String,
    val titleMaxCharacterCount: Int,
    val description: String,
    val descriptionMaxCharacterCount: Int,
    val introPhotoGuid: TransparentTalretorImageDisplayable,
    val image: Element.ImageElement?,
)
