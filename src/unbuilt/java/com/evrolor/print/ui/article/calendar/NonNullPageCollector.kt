/*
 * Forwards to the wrapped collector only the page from each state's data pair, skipping emissions
 * where the state, its data or the page is null.
 */
package com.evrolor.print.ui.article.calendar

import au.o_2
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class NonNullPageCollector(
    private val collector: FlowCollector<o_2>
): FlowCollector<UiState<Pair<Int, o_2>>?> {
    override suspend fun emit(value: UiState<Pair<Int, o_2>>?) {
        value?.data?.second?.let {
            collector.emit(it)
        }
    }
}
