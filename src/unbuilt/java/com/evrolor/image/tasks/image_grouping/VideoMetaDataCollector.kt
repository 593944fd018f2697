/*
 * Flow sink for video metadata that saves each emitted SystemVideo through the helper's
 * videoRepository, one save per emission.
 */
package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SystemVideo
import kotlinx.coroutines.flow.FlowCollector

internal class VideoMetaDataCollector(
    private val helper: ImageSyncHelper,
) : FlowCollector<SystemVideo> {

    override suspend fun emit(systemVideo: SystemVideo) {
        helper.videoRepository.save(systemVideo)
    }
}
