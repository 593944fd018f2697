/*
 * Collects the face detector's result flow into a FaceDetectionCollector, suspending until that
 * flow ends, then logs that listening stopped.
 */
package com.evrolor.image.tasks.image_grouping

import logging.Logger

class FaceDetectionJob(private val helper: ImageSyncHelper) {
    suspend fun run() {
        val faceDetector = helper.faceDetector
        faceDetector.resultFlow(4).collect(FaceDetectionCollector(helper))
        Logger.log("Smart_ImageSyncHelper", "stopped listening face detection")
    }
}
