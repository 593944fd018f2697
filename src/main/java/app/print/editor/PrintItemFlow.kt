package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream state holding a pair into a state holding only the
 * pair's [PreviewDetail].
 */
class PrintItemFlow(
    private val upstream: Flow<UiState<Pair<Any?, PreviewDetail?>>>,
) : Flow<UiState<PreviewDetail?>> {

    /**
     * Each collect subscribes upstream anew with a fresh collector; nothing is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<UiState<PreviewDetail?>>) {
        upstream.collect(PrintItemCollector(collector))
    }
}
