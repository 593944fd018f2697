/*
 * Walks helper.imageList in consecutive batches from the shared pendingIndex through index
 * batchSize, so the loop resumes wherever the caller left that index. Each batch gets metadata
 * extraction and face detection unless image analysis is disabled, and is always grouped. Its
 * counters and done flag are Ref holders shared with the caller, so totals accumulate across
 * batches and stay visible outside. After the loop a full sync runs and both given jobs are
 * cancelled.
 */
package app.data.image

import app.ui.FormatUtils
import app.ui.Logger
import com.evrolor.image.beans.SystemImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class BatchProcessingJob(
    private val pendingIndex: Ref.IntRef,
    private val batchSize: Int,
    private val helper: SmartImageSyncHelper,
    private val processedCount: Ref.IntRef,
    private val elapsedMs: Ref.LongRef,
    private val job1: Job,
    private val job2: Job,
    private val done: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // batchSize is an inclusive last index, so the loop stops only once pendingIndex passes
        // it.
        while (pendingIndex.element <= batchSize) {
            val startIndex: Int = pendingIndex.element
            val startTime: Long = System.currentTimeMillis()
            // A batch normally covers eleven indexes, e.g. start 0 and batchSize 99 give end 10,
            // clamped to batchSize near the tail.
            val minEnd: Int = pendingIndex.element + 10
            var end = if (minEnd > batchSize) batchSize else minEnd
            // Extend the batch so that it ends on a day boundary
            while (end < batchSize) {
                val img: SystemImage = helper.imageList[end]
                val nextImg: SystemImage = helper.imageList[end + 1]
                // Extension stops at the first neighbouring pair whose keys differ, so a batch
                // does not end between two images with equal keys.
                if (i50.b_2(img.date).h() != i50.b_2(nextImg.date).h()) {
                    break
                }
                end++
            }
            val batchImages: List<SystemImage> = helper.imageList.subList(startIndex, end + 1)
            Logger.logWithTag(
                "Smart_ImageSyncHelper",
                "processing " + (end + 1 - startIndex) + " images days from " +
                        i50.b_2(helper.imageList[startIndex].date).h() +
                        " to " + i50.b_2(helper.imageList[end].date).h(),
            )
            // Tells the helper when this batch reaches the list's final image.
            val isLastBatch: Boolean = end == helper.imageList.size - 1
            if (!helper.commonSPManager.isImageAnalysisDisabled()) {
                helper.extractMetaData(batchImages, isLastBatch)
                Logger.logWithTag("Smart_ImageSyncHelper", "meta data extracted for " + batchImages.size + " images")
                helper.detectFaces(batchImages, isLastBatch)
                Logger.logWithTag("Smart_ImageSyncHelper", "faces detected for " + batchImages.size + " images")
            }
            helper.groupImages(batchImages)
            Logger.logWithTag("Smart_ImageSyncHelper", "grouping done for " + batchImages.size + " images")
            if (helper.mode == SmartImageSyncHelper.SyncMode.APP && !helper.commonSPManager.isImageAnalysisDisabled()) {
                processedCount.element = processedCount.element + batchImages.size
                elapsedMs.element = elapsedMs.element + (System.currentTimeMillis() - startTime)
                val avgMsPerImage: Float = elapsedMs.element.toFloat() / processedCount.element
                val remaining: Int = batchSize - end
                // Estimated remaining time in minutes, rounded up
                val etaMinutes: Int = (avgMsPerImage * remaining / 60000 + 1.0f).toInt()
                helper.syncGroupsStatic(helper.imageList.subList(0, end))
                // For 100 images, batchSize 99 and end 49, this gives (100-50)/100 = 0.5.
                val progressPct: Float = (helper.imageList.size - (batchSize - end)).toFloat() / helper.imageList.size
                helper.requestsFlow.c(SuggestionsProgressRatio(progressPct, etaMinutes))
                Logger.logWithTag("Smart_ImageSyncHelper", "progress %" + FormatUtils.formatFloat(progressPct * 100, 2))
            } else if (helper.mode == SmartImageSyncHelper.SyncMode.PICKER) {
                helper.syncPickerStatic(helper.imageList.subList(0, end))
            }
            // Advancing the shared index is what ends the loop and starts the next batch right
            // after this one.
            pendingIndex.element = end + 1
        }
        val allImages: List<SystemImage> = helper.imageList
        if (helper.mode == SmartImageSyncHelper.SyncMode.APP) {
            helper.syncGroupsStatic(allImages)
            helper.syncTriggerFlow.c(false)
        } else if (helper.mode == SmartImageSyncHelper.SyncMode.PICKER) {
            helper.syncPickerStatic(allImages)
        }
        job1.cancel()
        job2.cancel()
        val noActiveFilter: Boolean = helper.filter.hasNoActiveFilter()
        if (noActiveFilter) {
            helper.faceDetection.start()
        }
        // Set last, so a caller reading done sees true only after every step above has finished.
        done.element = true
    }
}
