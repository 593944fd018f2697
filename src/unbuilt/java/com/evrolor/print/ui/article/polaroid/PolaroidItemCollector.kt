/*
 * Forwards the polaroid bean held by each UI state and drops states that are null or hold no
 * value.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.FlowCollector

class PolaroidItemCollector(private val collector: FlowCollector<PolaroidBean>) : FlowCollector<UiState<PolaroidBean>?> {

    override suspend fun emit(value: UiState<PolaroidBean>?) {
        val polaroid = value?.value
        // Dropping a state emits nothing, so the downstream keeps its last bean.
        when (polaroid) {
            null -> Unit
            else -> collector.emit(polaroid)
        }
    }
}
