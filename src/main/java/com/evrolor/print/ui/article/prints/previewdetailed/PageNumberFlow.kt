/*
 * Wraps a flow of nullable page numbers so collectors see only Int values. Each collect call
 * subscribes to the source anew through PageNumberCollector.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmSuppressWildcards
class PageNumberFlow(private val source: Flow<Int?>) : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PageNumberCollector(collector))
    }
}
