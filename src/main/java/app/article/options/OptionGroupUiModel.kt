/*
 * Pairs an option group with its current choice, preferring the choice's thumbnail and title and
 * falling back to the group's own values.
 */
package app.article.options

import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.ArticleOptionGroup

data class OptionGroupUiModel(
    val optionGroup: ArticleOptionGroup,
    val selectionOption: ArticleOption? = null
) {
    val title: String?
        get() = optionGroup.title

    val thumbnailGuid: String?
        get() {
            val thumbnailGuid = selectionOption?.thumbnailGuid

            if (thumbnailGuid != null) return thumbnailGuid

            // With no selected thumbnail, the group's guid is returned in its place.
            return optionGroup.guid
        }

    val displayTitle: String?
        get() {
            val title = selectionOption?.title

            if (title != null) return title

            // Example: with no selection and a null addLabel, this gives the group title.
            return optionGroup.addLabel ?: optionGroup.title
        }
}
