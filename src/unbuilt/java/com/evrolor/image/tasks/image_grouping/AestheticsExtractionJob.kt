package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.flow.collect

/**
 * A coroutine job that collects the images from the aesthetics extraction
 * and persists each of them to the image repository.
 */
class AestheticsExtractionJob(private val helper: ImageSyncHelper) {

    suspend fun run() {
        // Each image is saved as soon as it is emitted, so images emitted before a failure stay
        // saved.
        helper.imageAnalyser.analyseImages(1)
            .collect { sysImage: SystemImage ->
                helper.imageRepository.saveImage(sysImage)
            }
    }
}
