/*
 * Turns a flow of polaroid beans into a flow of button label resource ids through
 * ButtonTextCollector, emitting one id per bean.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonTextFlow(private val source: Flow<PolaroidBean>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(ButtonTextCollector(collector))
}
