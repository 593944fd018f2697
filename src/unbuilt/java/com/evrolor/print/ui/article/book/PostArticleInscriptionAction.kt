/*
 * Posts inscription text for the view model's order article, wrapped with the timestamp read at
 * the moment of invocation.
 */
package com.evrolor.print.ui.article.book

import app.model.InscriptionRequest

internal class PostArticleInscriptionAction(
    private val viewModel: BookViewModel,
    private val text: String,
) {
    suspend operator fun invoke() =
        viewModel.printApi.postArticleInscription(
            viewModel.orderArticleId,
            InscriptionRequest(
                viewModel.currentTimestamp(),
                text
            )
        )
}
