/*
 * Emits the page list that is the first element of each UI state's data. States with null data are
 * skipped, and the second element is ignored.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairListFlow(
    private val upstream: Flow<UiState<Pair<List<PrintPage>, *>>>
) : Flow<List<PrintPage>> {
    override suspend fun collect(collector: FlowCollector<List<PrintPage>>) {
        upstream.collect { state ->
            state.data?.first?.let { pages ->
                collector.emit(pages)
            }
        }
    }
}
