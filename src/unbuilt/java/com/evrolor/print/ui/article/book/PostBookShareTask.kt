/*
 * Clears the book preview from the current content and republishes it. Then it turns loading on
 * and fetches the book for productId. Cancellation is caught and logged instead of being passed
 * on.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.common.ui.state.UiState
import app.ui.Logger.logDebug
import app.model.ProductRequest
import java.util.concurrent.CancellationException

internal class PostBookShareTask(
    private val model: BookViewModel,
    private val productId: String,
) {

    suspend operator fun invoke() {
        try {
            val previousState = model.stateLiveData.value
            val previousData = previousState?.value
            // With no previous state or data, the Content published holds null.
            model.stateLiveData.value = UiState.Content(previousData?.copy(bookPreview = null))
            model.setLoading(true)
            // Loading is set before the fetch starts, so observers see the cleared preview
            // together with a loading flag.
            model.fetchBook(ProductRequest(productId))
        } catch (cancellation: CancellationException) {
            logDebug(tag = "BookViewModel", message = "Cancelled a post book share job", cancellation)
        }
    }

}
