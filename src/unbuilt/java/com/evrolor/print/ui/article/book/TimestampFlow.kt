/*
 * Turns a stream of UI states into a cold stream of preview timestamps, collecting upstream again
 * for each collector. States that lack data, a preview or lastUpdate are skipped, not emitted as
 * null.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.book.preview.BookShapeAndPreview

// Emits the preview's last update time of every state that has one.
internal class TimestampFlow(
    private val upstream: Flow<UiState<BookShapeAndPreview>>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(object : FlowCollector<UiState<BookShapeAndPreview>> {
            override suspend fun emit(value: UiState<BookShapeAndPreview>) {
                value.value?.bookPreview?.lastUpdate?.let {
                    // Emitting inside upstream's collector makes upstream wait until downstream
                    // has handled each timestamp. Equal timestamps in a row are all passed on.
                    collector.emit(it)
                }
            }
        })
    }

}
