/*
 * Groups a given image list by feeding it through a GroupingPager, saving each emitted page to the
 * repository and, in picker mode with the smart filter's removeDuplicates set, having the helper
 * remove duplicates from pages holding more than one image. Page and image totals go to both this
 * job's trace and the helper's full trace.
 */
package com.evrolor.image.tasks.image_grouping

import com.google.firebase.perf.metrics.Trace
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper.SyncMode
import kotlinx.coroutines.flow.collect
import paging.GroupingPager
import paging.GroupingPager.PagingResult
import java.util.concurrent.CancellationException

/**
 * A coroutine job that performs image grouping by paging through images using the [GroupingPager].
 *
 * @param images The complete list of images to group
 */
class GroupingPagingJob(
    private val helper: ImageSyncHelper,
    private val images: List<SystemImage>
) {

    suspend fun run() {
        val trace: Trace = helper.performance.newTrace("system_image_grouping")
        trace.start()

        // Only picker mode can turn on duplicate removal; a missing smart filter counts as false.
        val removeDuplicates = when (helper.mode) {
            SyncMode.APP -> false
            SyncMode.WORK_MANAGER -> false
            SyncMode.PICKER -> helper.filter.smart?.removeDuplicates ?: false
        }

        var imageCount = 0
        var groupCount = 0
        val pager = GroupingPager(helper.pagingConfig, helper.pagingSource)
        try {
            pager.processPaging(images)
                .collect { page: PagingResult ->
                    val images = page.items
                    imageCount += images.size
                    // Each page counts as one group, so pages of 3 and 2 images give imageCount 5
                    // and groupCount 2.
                    groupCount += 1
                    helper.imageRepository.saveImages(images)

                    if (removeDuplicates && images.size > 1) {
                        helper.removeDuplicates(page)
                    }
                }
        } catch (e: CancellationException) {
            // The pager is closed on cancellation and the exception is rethrown so the
            // cancellation still propagates.
            pager.close()
            throw e
        }

        trace.putMetric("image_count", imageCount.toLong())
        trace.putMetric("group_count", groupCount.toLong())
        helper.fullTrace.putMetric("image_count", imageCount.toLong())
        helper.fullTrace.putMetric("group_count", groupCount.toLong())

        if (imageCount > 0) {
            trace.stop()
        }
    }
}
