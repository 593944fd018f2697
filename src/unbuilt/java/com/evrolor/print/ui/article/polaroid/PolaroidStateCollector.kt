/*
 * Extracts the polaroid bean from each nullable UI state and passes it on, skipping empty or
 * missing states.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.FlowCollector

class PolaroidStateCollector(private val collector: FlowCollector<PolaroidBean>) : FlowCollector<UiState<PolaroidBean>?> {

    override suspend fun emit(value: UiState<PolaroidBean>?) {
        val polaroid = value?.value
        // Skipped states produce no emission at all rather than a placeholder.
        when (polaroid) {
            null -> Unit
            else -> collector.emit(polaroid)
        }
    }
}
