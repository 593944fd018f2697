/*
 * Adapts a book-preview collector to accept UI states, letting StateResultFlow collect its
 * upstream through it.
 */
package com.evrolor.print.ui.article.book

import app.book.preview.BookPreview
import app.book.preview.BookShapeAndPreview
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the book previews carried by the incoming states.
internal class StateResultCollector(
    private val downstream: FlowCollector<BookPreview>,
) : FlowCollector<UiState<BookShapeAndPreview?>> {
    override suspend fun emit(value: UiState<BookShapeAndPreview?>) {
        // States lacking a value or a preview are dropped silently.
        value.value?.bookPreview?.let { downstream.emit(it) }
    }
}
