/*
 * Sends a map style change request for the view model's current order article when invoked.
 */
package com.evrolor.print.ui.article.book

import app.model.ChangeMapStyleRequest

internal class UpdateMapsStyleAction(
    private val viewModel: BookViewModel,
    private val request: ChangeMapStyleRequest,
) {
    suspend operator fun invoke() =
        viewModel.printApi.updateMapsStyle(viewModel.orderArticleId, request)
}
