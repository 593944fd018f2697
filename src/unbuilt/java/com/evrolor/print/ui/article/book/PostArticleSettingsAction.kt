/*
 * Posts book settings for the view model's order article using a default-constructed
 * BookSettingsRequest.
 */
package com.evrolor.print.ui.article.book

import app.model.BookSettingsRequest

internal class PostArticleSettingsAction(
    private val viewModel: BookViewModel,
) {
    suspend operator fun invoke() =
        viewModel.printApi.postArticleSettings(viewModel.orderArticleId, BookSettingsRequest())
}
