package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that checks whether each emitted value is a
 * [UiState.Content] and forwards the boolean.
 */
class IsContentCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UiState<*>> {

    /**
     * Only Content counts; Loaded and Error both give false whatever value they carry.
     */
    override suspend fun emit(value: UiState<*>) {
        downstream.emit(value is UiState.Content<*>)
    }
}
