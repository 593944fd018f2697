/*
 * Fetches the selected theme of the view model's current order article.
 */
package com.evrolor.print.ui.article.book

internal class GetSelectedThemeAction(
    private val viewModel: BookViewModel,
) {
    suspend operator fun invoke() =
        viewModel.printApi.getSelectedTheme(viewModel.orderArticleId)
}
