/*
 * Holds the display data for one special page: its texts, an optional image, its action and its
 * page type.
 */
package app.specialpage.model

import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import aldavel.SpecialPageType

data class SpecialPageUiModel(
    val id: String,
    val title: String,
    val description: String,
    val guid: TransparentTalretorImageDisplayable?,
    val actionType: ActionType,
    val specialPageType: SpecialPageType
)
