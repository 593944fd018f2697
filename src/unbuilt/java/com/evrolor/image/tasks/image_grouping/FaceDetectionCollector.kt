/*
 * Receives each image emitted by the face detector's result flow and saves it through the helper's
 * image store.
 */
package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.flow.FlowCollector

class FaceDetectionCollector(private val helper: ImageSyncHelper) : FlowCollector<SystemImage> {
    override suspend fun emit(image: SystemImage) {
        val imageStore = helper.imageStore
        imageStore.saveImage(image)
    }
}
