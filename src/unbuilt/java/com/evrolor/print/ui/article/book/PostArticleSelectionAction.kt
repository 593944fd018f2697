/*
 * Sends a prebuilt content selection request, unchanged, for the view model's current order
 * article when invoked.
 */
package com.evrolor.print.ui.article.book

import app.model.ContentSelectionRequest

internal class PostArticleSelectionAction(
    private val viewModel: BookViewModel,
    private val request: ContentSelectionRequest,
) {
    suspend operator fun invoke() =
        viewModel.printApi.postArticleSelection(viewModel.orderArticleId, request)
}
