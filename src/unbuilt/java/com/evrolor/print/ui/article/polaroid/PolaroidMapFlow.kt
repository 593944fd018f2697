/*
 * Wraps a flow of pair-carrying states so collectors get states that hold only the polaroid
 * details, with nulls passed through.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PolaroidMapFlow(
    private val flow: Flow<UiState<Pair<*, PolaroidDetails>>?>
) : Flow<UiState<PolaroidDetails>?> {
    override suspend fun collect(collector: FlowCollector<UiState<PolaroidDetails>?>) {
        // Mapping happens for each emission, in upstream order.
        flow.collect(PolaroidMapCollector(collector))
    }
}
