/*
 * Forwards the data of each upstream UI state that has some, in arrival order. States with null
 * data produce no emission.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateDataFlow<T>(
    private val upstream: Flow<UiState<T>>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { state ->
            state.data?.let { item ->
                collector.emit(item)
            }
        }
    }
}
