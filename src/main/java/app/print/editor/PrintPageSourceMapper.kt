/*
 * Builds a title for each page index and preview pair from upstream. The title combines the
 * preview's product, a one-based page number and the page total read from the view model's state.
 */
package app.print.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrintPageSourceMapper(
    private val upstream: Flow<Pair<Int, PreviewDetail>>,
    private val viewModel: PrintsPreviewDetailedViewModel,
) : Flow<PreviewDetailedTitle> {
    override suspend fun collect(collector: FlowCollector<PreviewDetailedTitle>) {
        upstream.collect { (currentPage, previewData) ->
            val title =
                PreviewDetailedTitle(
                    previewData.product,
                    currentPage + 1,
                    viewModel.stateFlow.value.data?.size ?: 0,
                )
            collector.emit(title)
        }
    }
}
