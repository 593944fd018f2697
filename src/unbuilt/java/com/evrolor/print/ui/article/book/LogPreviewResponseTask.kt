/*
 * Writes one verbose log line pairing the response's lastUpdate with the value returned by
 * model.awaitTimeout for 100 ms.
 */
package com.evrolor.print.ui.article.book

import logging.logVerbose
import app.article.response.PageUpdateResponse
import kotlin.time.Duration.Companion.milliseconds

internal class LogPreviewResponseTask(
    private val response: PageUpdateResponse,
    private val model: BookViewModel,
) {

    suspend operator fun invoke() {
        val builder = StringBuilder()
        builder.append("processArticlePreviewResponse with lastUpdate: ")
        builder.append(response.lastUpdate)
        builder.append(" with current ")
        // The builder waits for this suspending call, so the line is logged only after it returns.
        builder.append(model.awaitTimeout(100.milliseconds))
        logVerbose(tag = "BookViewModel", message = builder.toString())
    }

}
