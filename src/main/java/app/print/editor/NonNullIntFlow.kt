/*
 * Passes each non-null Int from the upstream flow to the collector in order, so collectors never
 * receive a null.
 */
package app.print.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullIntFlow(
    private val upstream: Flow<Int?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { index ->
            if (index != null) collector.emit(index)
        }
    }
}
