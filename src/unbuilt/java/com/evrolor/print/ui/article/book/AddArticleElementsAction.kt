/*
 * Adds content elements to the view model's order article; the timestamp is read when invoked, and
 * dayId may be null.
 */
package com.evrolor.print.ui.article.book

import app.model.ElementsRequest

internal class AddArticleElementsAction(
    private val viewModel: BookViewModel,
    private val contentIds: List<Long>,
    private val dayId: Int?,
) {
    suspend operator fun invoke() =
        viewModel.printApi.postArticleAddElements(
            viewModel.orderArticleId,
            ElementsRequest(viewModel.currentTimestamp(), contentIds, dayId)
        )
}
