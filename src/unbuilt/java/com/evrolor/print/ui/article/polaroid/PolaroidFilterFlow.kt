/*
 * Exposes a flow of polaroid states with no nulls or loading states.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PolaroidFilterFlow(
    private val flow: Flow<UiState<PolaroidDetails>?>
) : Flow<UiState<PolaroidDetails>> {
    override suspend fun collect(collector: FlowCollector<UiState<PolaroidDetails>>) {
        // Each collect call starts its own collection of the wrapped flow, through a new filtering
        // collector.
        flow.collect(PolaroidFilterCollector(collector))
    }
}
