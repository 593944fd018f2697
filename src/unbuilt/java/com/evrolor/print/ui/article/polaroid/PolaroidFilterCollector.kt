/*
 * Passes upstream states on unchanged, but drops nulls and loading states.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.FlowCollector

class PolaroidFilterCollector(
    private val downstream: FlowCollector<UiState<PolaroidDetails>>
) : FlowCollector<UiState<PolaroidDetails>?> {
    override suspend fun emit(value: UiState<PolaroidDetails>?) {
        // A loading state becomes null here, so both cases share one skip.
        val filtered = value?.takeUnless { it.isLoading() }

        if (filtered != null) {
            downstream.emit(filtered)
        }
    }
}
