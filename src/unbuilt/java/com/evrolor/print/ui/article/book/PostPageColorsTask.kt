/*
 * Posts a colour choice for an explicit pageId with flagged fixed to false, so it needs no focused
 * page.
 */
package com.evrolor.print.ui.article.book

import app.model.ArticlePageColorRequest

internal class PostPageColorsTask(
    private val model: BookViewModel,
    private val pageId: Int,
    private val colorIndex: Int,
    private val colorCount: Int,
) {

    suspend operator fun invoke() =
        model.printApi.postPageColors(
            model.factory,
            pageColorRequest = ArticlePageColorRequest(
                model.waitForDelay(),
                pageId,
                colorIndex,
                colorCount,
                false
            )
        )

}
