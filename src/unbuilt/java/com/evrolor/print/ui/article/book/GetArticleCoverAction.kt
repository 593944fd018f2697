/*
 * Fetches the cover of the view model's current order article when invoked.
 */
package com.evrolor.print.ui.article.book

internal class GetArticleCoverAction(
    private val viewModel: BookViewModel,
) {
    suspend operator fun invoke() =
        viewModel.printApi.getArticleCover(viewModel.orderArticleId)
}
