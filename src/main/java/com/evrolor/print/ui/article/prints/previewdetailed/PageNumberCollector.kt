/*
 * Forwards each non-null page number to the downstream collector and drops nulls, so downstream
 * only sees plain Int values.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import kotlinx.coroutines.flow.FlowCollector

@JvmSuppressWildcards
class PageNumberCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { downstream.emit(it) }
    }
}
