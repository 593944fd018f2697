package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the first element of the upstream state's pair (the selected
 * index), or null when the state has no value.
 */
class SelectedIndexFlow(
    private val upstream: Flow<UiState<Pair<Int?, Any?>?>>,
) : Flow<Int?> {

    /**
     * Emits once per upstream state, including null for states without a value, so repeated nulls
     * are not filtered.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SelectedIndexCollector(collector))
    }
}
