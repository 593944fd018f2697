/*
 * Removes null values from the upstream flow and forwards the rest unchanged. Each value is
 * emitted on the collector's coroutine, with no buffering in between.
 */
package app.print.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionalIntFlow(
    private val upstream: Flow<Int?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { value ->
            if (value != null) {
                collector.emit(value)
            }
        }
    }
}
