/*
 * Presents a flow of nullable polaroid UI states as a flow of beans, wrapping collectors in
 * PolaroidStateCollector.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PolaroidStateFlow(private val source: Flow<UiState<PolaroidBean>?>) : Flow<PolaroidBean> {

    /**
     * Collection order follows the source one to one, minus skipped states.
     */
    override suspend fun collect(collector: FlowCollector<PolaroidBean>) =
        source.collect(PolaroidStateCollector(collector))
}
