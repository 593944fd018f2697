package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.flow.FlowCollector

/**
 * A no-op [FlowCollector] that discards all emitted images.
 */
object NoOpImageCollector : FlowCollector<SystemImage> {
    /**
     * Collecting into this runs the flow to its end for its side effects and keeps no values.
     */
    override suspend fun emit(value: SystemImage) {}
}
