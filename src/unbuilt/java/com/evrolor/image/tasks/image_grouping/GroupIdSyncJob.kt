/*
 * Loads all images from the repository, merges what the helper's group-id and pending-group-id
 * collectors return, and saves then flushes that merged list inside the helper's saveGroupIds
 * block, all timed by a performance trace.
 */
package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemImage

/**
 * A coroutine job that synchronizes groupId and pendingGroupId from the image repository.
 */
class GroupIdSyncJob(private val helper: ImageSyncHelper) {

    suspend fun run() {
        val trace = helper.performance.newTrace("system_image_group_id_sync")
        trace.start()

        val images = helper.imageRepository.loadAllImages()

        val allImages = mutableListOf<SystemImage>()
        allImages.addAll(helper.collectGroupIds(images))
        allImages.addAll(helper.collectPendingGroupIds(images))

        helper.saveGroupIds {
            helper.imageRepository.saveImages(allImages)
            helper.imageRepository.flush()
        }

        // Counts the loaded images, not the merged list that was saved.
        trace.putMetric("image_count", images.size.toLong())
        helper.fullTrace.putMetric("image_count", images.size.toLong())

        trace.stop()
    }
}
