package app.article.options

import androidx.lifecycle.ViewModel

/**
 * An article editor's activity that hands its shared view model to the option screens it hosts.
 */
interface ArticleOptionProvider {
    val options: ViewModel
}
