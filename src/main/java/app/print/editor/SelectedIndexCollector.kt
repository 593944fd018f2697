/*
 * Reduces every incoming state to a bare nullable index, discarding the state's kind.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [SelectedIndexFlow]; forwards the Int value.
 */
class SelectedIndexCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<UiState<Pair<Int?, Any?>?>> {

    override suspend fun emit(value: UiState<Pair<Int?, Any?>?>) {
        // Null if the state has no pair or the pair's first element is null.
        downstream.emit(value.value?.first)
    }
}
