package app.print.editor

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream state holding products and pages into a state holding
 * the matching [PreviewDetail]s, keeping the state's kind.
 */
class PrintItemsFlow(
    private val upstream: Flow<UiState<Pair<List<PrintProduct>, List<PrintPage>>>>,
) : Flow<UiState<List<PreviewDetail>?>> {

    /**
     * Cold flow: each collect starts a fresh collection of upstream with a new collector, so every
     * collector gets its own mapping from the start.
     */
    override suspend fun collect(collector: FlowCollector<UiState<List<PreviewDetail>?>>) {
        // Upstream exceptions, including one thrown while mapping, propagate to the caller of
        // collect.
        upstream.collect(PrintItemsCollector(collector))
    }
}
