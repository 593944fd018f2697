/*
 * Emits the non-null data from each UI state in the upstream flow and drops states whose data is
 * null.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateItemFlow<T>(
    private val upstream: Flow<UiState<T>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Equal data from consecutive states is emitted again each time, because nothing here
        // removes duplicates.
        upstream.collect { state ->
            state.data?.let { collector.emit(it) }
        }
    }
}
