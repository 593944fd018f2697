/*
 * Filters a flow of nullable UI states down to the polaroid beans they carry, using
 * PolaroidBeanCollector.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PolaroidBeanFlow(private val source: Flow<UiState<PolaroidBean>?>) : Flow<PolaroidBean> {

    /**
     * Each collection restarts the source flow.
     */
    override suspend fun collect(collector: FlowCollector<PolaroidBean>) =
        source.collect(PolaroidBeanCollector(collector))
}
