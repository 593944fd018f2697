package print.di

import options.ArticleOptionsViewModel
import app.review.ReviewOrderViewModel

/**
 * Exposes the assisted factories so code outside the graph can build these view models with
 * runtime arguments.
 */
interface PrintDependencies {

    fun getOrderNavigation(): ArticleOptionsViewModel.AssistedFactory

    fun getPrintNavigation(): ReviewOrderViewModel.AssistedFactory
}
