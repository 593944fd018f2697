/*
 * Waits retryDelay, then posts a preview request that carries lastUpdate through the model's print
 * API. A success goes to processPreviewResponse. A failure is logged, and fetchBookPreview is
 * called again with 5000 ms. Cancellation during the wait or the request is caught and logged, so
 * the task ends quietly.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.common.TypedResult
import kotlinx.coroutines.delay
import app.ui.Logger.logDebug
import logging.logInfo
import app.model.ArticlePreviewRequest
import java.util.concurrent.CancellationException

internal class FetchBookPreviewTask(
    private val retryDelay: Long,
    private val model: BookViewModel,
    private val lastUpdate: Long,
) {

    suspend operator fun invoke() {
        try {
            // delay is cancellable, so a cancelled job leaves here before any request is sent.
            delay(retryDelay)
            val response = model.printApi.postArticlePreview(model.factory, ArticlePreviewRequest(lastUpdate))
            when (response) {
                is TypedResult.Success -> {
                    model.processPreviewResponse(response.value)
                }
                is TypedResult.Failure -> {
                    logInfo(tag = "BookViewModel", "${response.error}. Will retry after $retryDelay milli sec.")
                    model.fetchBookPreview(5000L)
                }
            }
        } catch (cancellation: CancellationException) {
            logDebug(tag = "BookViewModel", "Cancelled a fetch book preview task", cancellation)
        }
    }

}
