/*
 * Immutable state the intro page layout renders: optional selected picture, cover-title flag and
 * text, title and description character limits, and a preview image.
 */
package app.dormevo

import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import app.image.glide.ImageUtil

data class IntroPageUiState(
    val selectedPicture: ImageUtil.ImageSource?,
    val isKeepingCoverTitle: Boolean,
    val bookCoverTitle: String,
    val titleMaxCharacterCount: Int,
    val descriptionMaxCharacterCount: Int,
    val introPagePreviewGuid: TransparentTalretorImageDisplayable
)
