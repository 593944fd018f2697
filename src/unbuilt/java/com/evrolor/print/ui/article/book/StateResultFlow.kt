/*
 * Maps a flow of UI states to a flow of book previews; each collect wraps the collector in a
 * StateResultCollector, skipping states with no preview.
 */
package com.evrolor.print.ui.article.book

import app.book.preview.BookPreview
import app.book.preview.BookShapeAndPreview
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateResultFlow(
    private val upstream: Flow<UiState<BookShapeAndPreview?>>,
) : Flow<BookPreview> {
    override suspend fun collect(collector: FlowCollector<BookPreview>) {
        upstream.collect(StateResultCollector(collector))
    }
}
