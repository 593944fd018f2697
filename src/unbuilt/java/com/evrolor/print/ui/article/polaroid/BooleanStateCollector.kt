/*
 * Turns each UI state into its isLoading flag for a boolean collector.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState<Boolean>> {

    /**
     * Runs once per upstream state, in arrival order.
     */
    override suspend fun emit(value: UiState<Boolean>) =
        collector.emit(value.isLoading)
}
