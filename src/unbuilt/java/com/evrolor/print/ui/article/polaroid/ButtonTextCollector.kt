/*
 * Chooses the button label resource for each polaroid bean from whether its text is empty.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.print.beans.PolaroidBean
import kotlinx.coroutines.flow.FlowCollector
import resources.ResourceIds

class ButtonTextCollector(private val collector: FlowCollector<Int>) : FlowCollector<PolaroidBean> {

    override suspend fun emit(value: PolaroidBean) {
        // Empty text gives the add-text label, and any other text, even a single space, gives the
        // change-text label.
        val stringId = when (value.polaroid.text.isEmpty()) {
            true -> ResourceIds.button_add_text
            false -> ResourceIds.button_change_text
        }
        collector.emit(stringId)
    }
}
