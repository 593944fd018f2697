/*
 * Collects the background dominant-color extraction flow into NoOpImageCollector, suspending until
 * it completes.
 */
package com.evrolor.image.tasks.image_grouping

suspend fun DominantColorJob(imageSyncHelper: ImageSyncHelper) =
    imageSyncHelper.dominantColorExtractionHelper.extractInBackgroundFlow().collect(NoOpImageCollector)
