/*
 * Posts a colour choice and its flagged bit for the model's focused page. The first request field
 * is whatever waitForDelay returns.
 */
package com.evrolor.print.ui.article.book

import app.model.ArticlePageColorRequest

internal class PostPageColorsFlaggedTask(
    private val model: BookViewModel,
    private val colorIndex: Int,
    private val colorCount: Int,
    private val flagged: Boolean,
) {

    suspend operator fun invoke() =
        model.printApi.postPageColors(
            model.factory,
            pageColorRequest = ArticlePageColorRequest(
                model.waitForDelay(),
                model.focusedPage!!,
                colorIndex,
                colorCount,
                flagged
            )
        )

}
