/*
 * Starts one processing pass over the helper's system images. It finds the first image that is not
 * fully processed; if there is none, it updates state and suggestions for the current mode and
 * returns. Otherwise it launches the metadata extraction and face detection listeners in the given
 * scope and cancels any earlier paging job. It then launches a PagingBatchCoroutine that shares
 * the index, the counters and both listener jobs, and waits for it to finish.
 */
package com.evrolor.image.tasks.image_grouping

import gz.i0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import logging.Logger
import processing.ProgressState

class PagingProcessJob(
    private val helper: ImageSyncHelper,
    private val pagingState: i0_2
) {
    suspend fun run(scope: CoroutineScope) {
        // An IntRef is passed as currentIndex, so the paging coroutine shares this value and may
        // update it.
        val firstNonProcessedIndex = Ref.IntRef().apply {
            element = helper.systemImages.indexOfFirst { !it.isFullyProcessed() }
        }

        helper.metaDataExtractor.prepare()
        helper.faceDetector.prepare()

        // Every image is already fully processed
        if (firstNonProcessedIndex.element == -1) {
            if (helper.mode == ImageSyncHelper.SyncMode.APP) {
                helper.appSyncState.value = false
                helper.progressState.value = ProgressState(1f, 0)
                helper.produceSuggestions(helper.systemImages)
            } else if (helper.mode == ImageSyncHelper.SyncMode.PICKER) {
                helper.producePickerSuggestions(helper.systemImages)
            }
            Logger.log("Smart_ImageSyncHelper", "gallery already processed, processing will be skipped.")
            return
        }

        helper.analytics.track(
            "trigger",
            "SmartSuggestions",
            mapOf("mode" to helper.mode.name)
        )

        // This is the last unprocessed position: with images A (done), B, C (done), D, the first
        // index is 1 and this one is 3.
        val initialProcessIndex = helper.systemImages.indexOfLast { !it.isFullyProcessed() }

        if (helper.mode == ImageSyncHelper.SyncMode.APP) {
            helper.appSyncState.value = true
        }

        val metaDataExtractionJob = scope.launch { MetaDataExtractionJob(helper).run() }
        val faceDetectionJob = scope.launch { FaceDetectionJob(helper).run() }

        val processedCount = Ref.IntRef()
        val startTimestamp = Ref.LongRef()

        // Cancelled and joined before reassignment, so the earlier paging coroutine has finished
        // before a new one is stored and started.
        helper.pagingJob?.cancelAndJoin()

        helper.pagingJob = scope.launch {
            PagingBatchCoroutine(
                currentIndex = firstNonProcessedIndex,
                initialProcessIndex = initialProcessIndex,
                helper = helper,
                processedCount = processedCount,
                startTimestamp = startTimestamp,
                metaDataExtractionJob = metaDataExtractionJob,
                faceDetectionJob = faceDetectionJob,
                pagingState = pagingState
            )
        }

        helper.pagingJob?.join()
    }
}
