/*
 * Posts a background graphic element request for the view model's order article, whose id is read
 * at invocation.
 */
package com.evrolor.print.ui.article.book

import print.model.BackgroundGraphicElementRequest

internal class PostBackgroundGraphicAction(
    private val viewModel: BookViewModel,
    private val request: BackgroundGraphicElementRequest,
) {
    suspend operator fun invoke() =
        viewModel.printApi.postBackgroundGraphic(viewModel.orderArticleId, request)
}
