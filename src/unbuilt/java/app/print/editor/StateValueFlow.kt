/*
 * Reduces a flow of UI states to their payloads: each state with non-null data yields one
 * emission, and the others yield none.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateValueFlow<T>(
    private val upstream: Flow<UiState<T>>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { state ->
            state.data?.let { data ->
                collector.emit(data)
            }
        }
    }
}
