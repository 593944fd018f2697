package app.article.options

import app.picker.inject.ArticleOptionsViewModel

/**
 * Implemented by the article editor activities (calendar, polaroid, prints): their view model is
 * also the one that saves the article options, which ArticleOptionsFragment reaches through here.
 */
interface ArticleOptionProvider {
    val options: ArticleOptionsViewModel
}
