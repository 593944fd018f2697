/*
 * Lets option-group rows act as Marker items, each row holding one group's UI model.
 */
package app.article.options

import app.bottomsheet.Marker

sealed class ArticleOptionsState : Marker {
    class OptionGroupItem(
        val optionGroupUiModel: OptionGroupUiModel
    ) : ArticleOptionsState()
}
