/*
 * Saves each image from the metadata extractor's flow to the helper's image store, then publishes
 * an event for any image that fails isValid.
 */
package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemImage
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MetaDataCollector(private val helper: ImageSyncHelper) : FlowCollector<SystemImage> {
    override suspend fun emit(image: SystemImage) {
        val imageStore = helper.imageStore
        // Saving comes before the validity check, so invalid images are stored as well as
        // reported.
        imageStore.saveImage(image)
        
        if (image.isValid()) return
        
        // Invalid images are reported on the main thread
        withContext(Dispatchers.Main) {
            helper.eventFlow.publish(Event(image))
        }
    }
}
