/*
 * Emits, for each upstream details value, whether the polaroid text is non-empty; each collect
 * call collects the wrapped flow anew.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextNotEmptyFlow(private val flow: Flow<PolaroidDetails>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TextNotEmptyCollector(collector))
    }
}
