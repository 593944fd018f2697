/*
 * Presents an image source and a video source as one EntryService. Loading reads the two sources
 * in turn and returns images before videos. Syncing runs both syncs at once and joins them in the
 * same order. Delete and save split the list by runtime type, so each source gets only its own
 * kind.
 */
package app.data3

import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.beans.SystemMedia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.coroutineContext

class CombinedSyncRepository @Inject constructor(
    private val imageSyncRepository: MediaStoreSyncRepository,
    private val videoSyncRepository: SystemMediaSource
) : EntryService {
    override suspend fun loadEntries(): List<SystemMedia> {
        val systemImages = imageSyncRepository.loadEntries()
        val systemVideos = videoSyncRepository.loadEntries()
        return systemImages + systemVideos
    }

    override suspend fun syncEntries(changesOnly: Boolean): List<SystemMedia> {
        // Images and videos are synced concurrently
        val scope = CoroutineScope(coroutineContext)
        // The scope reuses the caller's context, so both async jobs are children of the caller's
        // Job.
        val systemImages = scope.async { imageSyncRepository.syncEntries(changesOnly) }
        val systemVideos = scope.async { videoSyncRepository.syncEntries(changesOnly) }

        return systemImages.await() + systemVideos.await()
    }

    override suspend fun deleteEntries(entries: List<SystemMedia>) {
        // An entry that is neither a SystemImage nor a SystemVideo matches neither filter and is
        // passed to no source.
        val systemImages = entries.filterIsInstance<SystemImage>()
        val systemVideos = entries.filterIsInstance<SystemVideo>()
        imageSyncRepository.deleteEntries(systemImages)
        videoSyncRepository.deleteEntries(systemVideos)
    }

    override suspend fun saveEntries(entries: List<SystemMedia>) {
        val systemImages = entries.filterIsInstance<SystemImage>()
        val systemVideos = entries.filterIsInstance<SystemVideo>()
        imageSyncRepository.saveEntries(systemImages)
        videoSyncRepository.saveEntries(systemVideos)
    }
}
