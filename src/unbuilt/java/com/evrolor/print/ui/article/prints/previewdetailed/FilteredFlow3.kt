/*
 * Filters a flow of UI states so collectors receive only the states that are not loading, in
 * source order.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import preview.PrintPreviewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow3(private val source: Flow<UiState<PrintPreviewItem>>) : Flow<UiState<PrintPreviewItem>> {
    override suspend fun collect(collector: FlowCollector<UiState<PrintPreviewItem>>) {
        // Each collect call collects the source again, and nothing is cached.
        source.collect {
            if (!it.isLoading) {
                collector.emit(it)
            }
        }
    }
}
