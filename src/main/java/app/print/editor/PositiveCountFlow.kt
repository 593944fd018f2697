/*
 * Turns each count from the upstream flow into a Boolean that is true only when the count is above
 * zero.
 */
package app.print.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositiveCountFlow(
    private val upstream: Flow<Int>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Zero and negative counts both map to false, and every upstream value produces one
        // emission, repeats included.
        upstream.collect { count ->
            collector.emit(count > 0)
        }
    }
}
