/*
 * Forwards each UI state's isLoading flag to the wrapped collector, one boolean per received
 * state.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class StateBooleanCollector(
    private val collector: FlowCollector<Boolean>
): FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
         collector.emit(value.isLoading)
    }
}
