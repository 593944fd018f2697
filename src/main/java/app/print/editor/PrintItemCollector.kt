/*
 * Keeps each incoming state's kind and error, swaps its pair for the pair's second element, and
 * emits the result downstream.
 */
package app.print.editor

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [PrintItemFlow]; extracts just the [PreviewDetail]
 * from the pair.
 */
class PrintItemCollector(
    private val downstream: FlowCollector<UiState<PreviewDetail?>>,
) : FlowCollector<UiState<Pair<Any?, PreviewDetail?>>> {

    override suspend fun emit(value: UiState<Pair<Any?, PreviewDetail?>>) {
        // Content and Error may hold no pair, yielding a null detail; Loaded always holds one.
        val mapped: UiState<PreviewDetail?> = when (value) {
            is UiState.Content -> UiState.Content(value.value?.second)
            is UiState.Loaded -> UiState.Loaded(value.value.second)
            is UiState.Error -> UiState.Error(value.error, value.value?.second)
        }
        downstream.emit(mapped)
    }
}
