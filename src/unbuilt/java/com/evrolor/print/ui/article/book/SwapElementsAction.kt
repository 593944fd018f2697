/*
 * Swaps elements of the view model's order article as given by the supplied element ids request.
 */
package com.evrolor.print.ui.article.book

import app.model.ElementIdsRequest

internal class SwapElementsAction(
    private val viewModel: BookViewModel,
    private val request: ElementIdsRequest,
) {
    suspend operator fun invoke() =
        viewModel.printApi.swapElements(viewModel.orderArticleId, request)
}
