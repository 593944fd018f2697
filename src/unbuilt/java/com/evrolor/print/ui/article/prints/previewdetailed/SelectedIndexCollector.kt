/*
 * Forwards the first element of each state's selection pair, or null when selection is null, once
 * per upstream emission without deduplication.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(private val collector: FlowCollector<Int?>) : FlowCollector<UiState<Pair<Int, *>>> {

    override suspend fun emit(value: UiState<Pair<Int, *>>) {
        val selectedIndex = value.selection?.first
        collector.emit(selectedIndex)
    }

}
