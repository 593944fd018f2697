/*
 * Passes each non-null selected page number on to the downstream collector and skips null values
 * without emitting anything.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import kotlinx.coroutines.flow.FlowCollector

@JvmSuppressWildcards
class SelectedPageNumberCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { downstream.emit(it) }
    }
}
