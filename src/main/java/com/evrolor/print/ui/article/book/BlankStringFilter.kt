/*
 * Passes each emitted string on to the wrapped collector unless it is empty or only whitespace.
 */
package com.evrolor.print.ui.article.book

import kotlinx.coroutines.flow.FlowCollector

internal class BlankStringFilter(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (!value.isBlank()) downstream.emit(value)
    }
}
