/*
 * Sends the given map style change request for the view model's order article, as
 * UpdateMapsStyleAction does.
 */
package com.evrolor.print.ui.article.book

import app.model.ChangeMapStyleRequest

internal class UpdateMapsStyleRetryAction(
    private val viewModel: BookViewModel,
    private val request: ChangeMapStyleRequest,
) {
    suspend operator fun invoke() =
        viewModel.printApi.updateMapsStyle(viewModel.orderArticleId, request)
}
