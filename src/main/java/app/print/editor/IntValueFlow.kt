/*
 * Drops every null from the upstream flow and forwards each remaining Int unchanged, in the order
 * it arrives.
 */
package app.print.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntValueFlow(
    private val upstream: Flow<Int?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { index ->
            index?.let { collector.emit(it) }
        }
    }
}
