/*
 * Brings the local media database in line with MediaStore and records the result in a Firebase
 * Performance trace. syncUris chooses a combined or image-only EntryService, starts a trace and
 * hands both to syncMedia. syncMedia reads stored and MediaStore entries concurrently, saves new
 * entries, deletes missing ones and writes the counts to the trace. It may also return a health
 * event. The sync state is marked done only after this work finishes.
 */
package app.data3

import android.content.Context
import com.google.firebase.perf.metrics.Trace
import com.evrolor.image.beans.SystemMedia
import app.ui.logExecutionTime
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ui.extensions.ActivityUtils
import app.media.MediaStoreHelper
import com.google.firebase.perf.FirebasePerformance
import app.gallery.UserProfileRepository
import analytics.AnalyticsEventBase

class MediaSyncManager @Inject constructor(
    private val imageSyncRepository: MediaStoreSyncRepository,
    private val combinedSyncRepository: CombinedSyncRepository,
    private val mediaStoreHelper: MediaStoreHelper,
    @ApplicationContext private val context: Context,
    userProfileRepo: UserProfileRepository,
) {
    private val appConfig = FirebasePerformance.getInstance()
    /**
     * Worked out once when the object is built, so a later change to the profile setting or the
     * video read permission does not reach this instance.
     */
    private val videosEnabled = userProfileRepo.isVideosSupportEnabled && ActivityUtils.canReadVideos(context)

    suspend fun syncUris(changesOnly: Boolean) = withContext(Dispatchers.IO) {
        // Skips the sync and returns null only when the helper reports a version change and videos
        // are enabled. The sync state is not updated in that case.
        if (!mediaStoreHelper.isVersionChanged(context) || !videosEnabled) {
            val dataAccess: EntryService = if (videosEnabled) combinedSyncRepository else imageSyncRepository
            logExecutionTime("SmartPicker syncUris all") {
                // The trace name tells video-inclusive syncs apart from image-only syncs in the
                // collected metrics.
                val trace = appConfig.newTrace(if (videosEnabled) "system_media_mediastore_sync" else "system_image_mediastore_sync")
                trace.start()
                // changesOnly is honoured only when videos are enabled.
                syncMedia(changesOnly && videosEnabled, dataAccess, trace).also {
                    trace.stop()
                }
            }.also {
                // Runs only after the timed block, and so the trace, has finished.
                mediaStoreHelper.updateSyncState(context, true)
            }
        } else {
            null
        }
    }

    private suspend fun syncMedia(
        changesOnly: Boolean,
        source: EntryService,
        trace: Trace
    ): AnalyticsEventBase.PickerHealthEvent? = withContext(Dispatchers.IO) {
        // Both reads are started before either is awaited, so the database load and the MediaStore
        // query overlap.
        val dbSyncUrisAsync = async { source.loadEntries().toMutableList() }
        val mediaStoreSyncUrisAsync = async { source.syncEntries(changesOnly).toMutableList() }
        val dbSyncUris = dbSyncUrisAsync.await()
        val mediaStoreSyncUris = mediaStoreSyncUrisAsync.await()
        // The health event compares MediaStore and database counts only for the regular pass; a
        // changes-only pass returns null.
        val healthEvent = if (!changesOnly) {
            AnalyticsEventBase.PickerHealthEvent(mediaStoreSyncUris.size, dbSyncUris.size)
        } else {
            null
        }
        val deletedUris = ArrayList<SystemMedia>()
        val initialDBSize = dbSyncUris.size
        // Entries found on both sides are left untouched; the rest are saved or deleted
        val iterator = dbSyncUris.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Matching uses SystemMedia equality. Each stored item removes at most one MediaStore
            // match, so after the loop the MediaStore list holds only the additions.
            val indexOf = mediaStoreSyncUris.indexOf(item)
            if (indexOf >= 0) {
                mediaStoreSyncUris.removeAt(indexOf)
            } else if (!changesOnly) {
                deletedUris.add(item)
            }
        }
        // The save and the delete run together, and both finish before any metric is recorded.
        val saveJob = async { source.saveEntries(mediaStoreSyncUris) }
        val deleteJob = async { source.deleteEntries(deletedUris) }
        deleteJob.await()
        saveJob.await()
        // Example: 10 stored rows with 3 deleted gives 7 shared entries; in a changes-only pass
        // nothing is deleted, so all stored rows count.
        val intersectionCount = initialDBSize - deletedUris.size
        trace.putMetric("addition_count", mediaStoreSyncUris.size.toLong())
        trace.putMetric("remove_count", deletedUris.size.toLong())
        trace.putMetric("intersection_count", intersectionCount.toLong())
        // Does nothing in a changes-only pass because the event is null, so only the trace gets
        // the counts.
        healthEvent?.setChanges(mediaStoreSyncUris.size, deletedUris.size, intersectionCount)
        healthEvent
    }

    companion object
}
