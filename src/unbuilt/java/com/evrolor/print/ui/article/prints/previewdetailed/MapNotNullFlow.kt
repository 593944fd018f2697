package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import preview.PrintPreviewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the data of each state of the source, skipping states without data.
 */
internal class MapNotNullFlow(private val source: Flow<UiState<PrintPreviewItem>>) :
    Flow<PrintPreviewItem> {
    /**
     * A state with null data is dropped rather than emitted, so collectors only ever see items and
     * may see nothing while loading.
     */
    override suspend fun collect(collector: FlowCollector<PrintPreviewItem>) {
        source.collect {
            it.data?.let { data -> collector.emit(data) }
        }
    }
}
