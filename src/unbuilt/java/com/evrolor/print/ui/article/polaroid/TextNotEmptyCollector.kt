/*
 * Turns each polaroid details value into whether its text is non-empty, one boolean per value,
 * repeats included.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.print.beans.PolaroidDetails
import kotlinx.coroutines.flow.FlowCollector

class TextNotEmptyCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<PolaroidDetails> {
    override suspend fun emit(value: PolaroidDetails) {
        downstream.emit(value.polaroid.text.isNotEmpty())
    }
}
