/*
 * Collects the metadata extractor's result flow into a MetaDataCollector, suspending until that
 * flow ends, then logs that listening stopped.
 */
package com.evrolor.image.tasks.image_grouping

import logging.Logger

class MetaDataExtractionJob(private val helper: ImageSyncHelper) {
    suspend fun run() {
        val metaDataExtractor = helper.metaDataExtractor
        metaDataExtractor.resultFlow(4).collect(MetaDataCollector(helper))
        Logger.log("Smart_ImageSyncHelper", "stopped listening meta data extraction")
    }
}
