/*
 * Wraps a string flow so collectors get only non-blank values; each collect call builds a fresh
 * BlankStringFilter.
 */
package com.evrolor.print.ui.article.book

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlankStringFilterFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BlankStringFilter(collector))
    }
}
