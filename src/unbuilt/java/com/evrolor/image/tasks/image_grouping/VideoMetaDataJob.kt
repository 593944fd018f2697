/*
 * Saves every extracted video's metadata through VideoMetaDataCollector, then logs.
 */
package com.evrolor.image.tasks.image_grouping

import logging.SmartLogger

suspend fun VideoMetaDataJob(helper: ImageSyncHelper) {
    helper.videoMetaDataExtractor
        .extractFlow(4)
        .collect(
            VideoMetaDataCollector(helper),
        )
    // Reached only after the extraction flow completes without throwing.
    SmartLogger.info("Smart_ImageSyncHelper", "stopped listening video meta data extraction")
}
