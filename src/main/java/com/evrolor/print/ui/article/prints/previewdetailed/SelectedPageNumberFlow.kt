/*
 * Exposes a nullable page-number source as a flow of Int. Collection runs the source through
 * SelectedPageNumberCollector, which skips every null.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmSuppressWildcards
class SelectedPageNumberFlow(private val source: Flow<Int?>) : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SelectedPageNumberCollector(collector))
    }
}
