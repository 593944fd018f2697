/*
 * Maps a special page response onto its UI model by copying the text fields and deriving the
 * action and page type from the page id.
 */
package app.specialpage2

import app.resources3.DrawableIds
import app.resources3.StringIds
import app.specialpage.model.ActionType
import app.specialpage.model.SpecialPageUiModel
import print.model.SpecialPageResponse
import aldavel.parsePageType

class SpecialPageMapper {
    /**
     * Only the id blank-page gets a text action with the add label and plus icon. Every other id,
     * unknown ones included, gets a chevron link.
     */
    fun toItem(specialPageResponse: SpecialPageResponse) = SpecialPageUiModel(
        id = specialPageResponse.id,
        title = specialPageResponse.title,
        description = specialPageResponse.description,
        guid = specialPageResponse.guid,
        actionType = when (specialPageResponse.id) {
            "blank-page" -> ActionType.Text(StringIds.button_add, DrawableIds.icon_plus_v2)
            else -> ActionType.Link(DrawableIds.icon_chevron)
        },
        pageType = parsePageType(specialPageResponse.id)
    )
}
