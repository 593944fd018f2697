/*
 * Rewrites each state that carries a pair into the same kind of state carrying only the pair's
 * second element, the polaroid details.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.FlowCollector

class PolaroidMapCollector(
    private val downstream: FlowCollector<UiState<PolaroidDetails>?>
) : FlowCollector<UiState<Pair<*, PolaroidDetails>>?> {
    override suspend fun emit(value: UiState<Pair<*, PolaroidDetails>>?) {
        val mapped = when (value) {
            // Null is passed on as null, so downstream still receives it.
            null -> null
            is UiState.UiStateEmpty -> {
                UiState.UiStateEmpty(value.data()?.second)
            }

            is UiState.UiStateSuccess -> {
                UiState.UiStateSuccess(value.data().second)
            }

            is UiState.Loaded -> {
                // The error is kept and only the data is narrowed; null data stays null.
                UiState.Loaded(value.error(), value.data()?.second)
            }
        }
        downstream.emit(mapped)
    }
}
