/*
 * Exposes, as an internal interface, the assisted factories for the article options and order
 * review view models.
 */
package print.di

import app.article.options.ArticleOptionsScreenViewModel
import app.review.ReviewOrderViewModel

internal interface PrintDependencies {

    fun getOrderNavigation(): ArticleOptionsScreenViewModel.AssistedFactory

    fun getPrintNavigation(): ReviewOrderViewModel.AssistedFactory
}
