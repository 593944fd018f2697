/*
 * Unwraps nullable UI states into polaroid beans, forwarding a state only when it exists and
 * carries a value.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.FlowCollector

class PolaroidBeanCollector(private val collector: FlowCollector<PolaroidBean>) : FlowCollector<UiState<PolaroidBean>?> {

    override suspend fun emit(value: UiState<PolaroidBean>?) {
        val polaroid = value?.value
        // A null state and a state with no value both stop here silently, so downstream never
        // receives null.
        when (polaroid) {
            null -> Unit
            else -> collector.emit(polaroid)
        }
    }
}
