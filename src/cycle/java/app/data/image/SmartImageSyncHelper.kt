package app.data.image

import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemMedia
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Comparator

class SmartImageSyncHelper {
        private suspend fun refreshSuggestions(scope: kotlinx.coroutines.CoroutineScope) {
            // The picker job is cancelled and awaited before the suggestion jobs, and cleared so
            // it is not cancelled twice.
            pickerJob?.cancelAndJoin()
            pickerJob = null

            // Cancel and wait for all active jobs concurrently
            activeJobs.map { job ->
                scope.async {
                    job.cancelAndJoin()
                }
            }.awaitAll()

            // Only completed jobs are dropped; cancelAndJoin has returned for each by now, so
            // every listed job should be removed here.
            activeJobs.removeAll { it.isCompleted }
            onJobsFinished()
        }

        private suspend fun fetchSuggestions(scope: kotlinx.coroutines.CoroutineScope) {
            activeJobs.map { job ->
                scope.async {
                    job.cancelAndJoin()
                }
            }.awaitAll()

            activeJobs.removeAll { it.isCompleted }

            onJobsFinished()
        }

        private suspend fun applyFilterImages() {
            imageList.clear()
            imageList.addAll(systemImageDao.queryImages(filter))

            // Log the after-DB count if it has not been recorded yet
            pendingFilter?.let { pending ->
                if (pending.isAfterDbCountMissing()) {
                    pending.setAfterDbCount(imageList.size)
                    loggingHelper.logElastic(pending)
                }
            }
        }

        private suspend fun applyFilterVideos() {
            videoList.clear()
            videoList.addAll(systemVideoDao.fetchSmartVideos(filter))

            cachedFilter?.let { filter ->
                if (filter.isAfterDbCountMissing()) {
                    filter.setAfterDbCount(videoList.size)
                    loggingHelper.logElastic(filter)
                }
            }
        }

    private class NewestFirstComparator : Comparator<SystemMedia> {
        override fun compare(
            a: SystemMedia,
            b: SystemMedia,
        ): Int = compareValues(b.date, a.date)
    }

            private suspend fun launchSuggestionLoader(models: List<SmartSuggestionModel>): Job =
                coroutineScope {
                    val job =
                        launch {
                            for (model in models) {
                                val suggestionFilter =
                                    filter.copy(
                                        dateFilters = model.dateFilters,
                                        confidence = 0.5,
                                    )

                                val images =
                                    systemImageDao
                                        .queryImages(suggestionFilter)
                                        .filter {
                                            // An all-album set keeps every image; otherwise only
                                            // images whose bucket name matches the set's name are
                                            // kept.
                                            suggestionSet!!.isAllAlbum || it.bucketName == suggestionSet!!.name
                                        }

                                // Models that match no images are skipped, so no suggestion is run
                                // with a zero count or a missing thumbnail.
                                if (images.isNotEmpty()) {
                                    val newModel =
                                        model.copy(
                                            count = images.size,
                                            thumbnailUri = images.first().uri,
                                        )
                                    newModel.images.addAll(images)
                                    runModelSuggestion(newModel)
                                }
                            }
                        }
                    activeJobs.add(job)
                    // The job is added to activeJobs before join, so a concurrent cancel pass can
                    // find and stop it while it is still loading.
                    job.join()
                    job
                }

    private suspend fun refreshIfNeeded() {
        if (!isPaused) {
            refreshWithOption()
        }

        // The filter is loaded even while paused; only the media sync is skipped.
        loadFilter()
    }

    private suspend fun refreshWithOption(onlyRefreshPins: Boolean = false) {
        if (!isPaused) {
            syncMedia(onlyRefreshPins)
        }

        loadFilter()
        reloadFilter()
    }
}
