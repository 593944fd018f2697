/*
 * Keeps a local database of the device's photos and videos in step with the media store, loads
 * filtered, date-sorted lists for a picker, and drives background analysis queues and suggestion
 * building over those images. The refresh methods rebuild imageList and videoList on the single
 * sync thread from the current filter, so filter has to be assigned before any refresh or
 * media-store sync reads it. Most entry points first call cancelAllJobs, which clears the five
 * analysis queues and cancels the tracked jobs, and then start their own work and register it in
 * activeJobs. Results reach callers through LiveData set on the main thread and through the
 * sharedEvents, debouncedSync and isProcessing flows.
 */
package app.data.image

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver
import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import app.analytics2.AmplitudeTracker
import app.data3.MediaSyncManager
import app.imageshare.DominantColorLoader
import app.media.MediaPermissions
import app.res.ViewEvent
import app.ui.Logger
import app.ui.SessionPrefs
import app.ui.logExecutionTime
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.opencvwrapper.OpenCVLoader
import facedetection.FaceDetectionProcessor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import com.evrolor.image.beans.SystemMedia
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.Comparator

/**
 * One instance serves the whole app, so the lists, filter, trace and job bookkeeping below are
 * shared by every caller. The five processors are used as sync queues: startQueue drains them into
 * the DAOs, resetSyncState clears them, and the mark* and refresh* methods feed or close them.
 */
@javax.inject.Singleton
class SmartImageSyncHelper @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context,
    private val loggingHelper: AnalyticsTracker,
    internal val systemImageDao: SmartImageQueries,
    private val systemVideoDao: SmartVideoQueries,
    private val smartSuggestionsDao: SmartSuggestionDao,
    private val imageAnalyser: ImageAnalyser,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val photoPermissionHelper: MediaPermissions,
    private val imageMetaExtractionHelper: ExifMetadataExtractor,
    private val videoMetaExtractionHelper: VideoExifExtractor,
    internal val faceDetectionHelper: FaceDetectionProcessor,
    private val dominantColorExtractionHelper: DominantColorLoader,
    private val aestheticsHelper: ImageAnalyzer,
    private val commonSPManager: SessionPrefs,
    private val amplitudeTracker: AmplitudeTracker,
    private val smartRangeDetector: SmartRangeDetector,
    private val mediaStoreSyncUseCase: MediaSyncManager
) : DefaultLifecycleObserver {

    /**
     * syncBackground accepts only WORK_MANAGER and APP, naming its trace after each, and throws
     * for PICKER.
     */
    enum class SyncMode {
        PICKER,
        WORK_MANAGER,
        APP
    }


    /**
     * syncWithMediaStore stores the event from syncUris here only when none is pending and the
     * filter has no active filter; applyFilterImages later adds the after-database count and logs
     * it.
     */
    private var pendingFilter: AnalyticsEventBase.PickerHealthEvent? = null
    private var cachedFilter: AnalyticsEventBase.PickerHealthEvent? = null
    /**
     * cancelAllJobs cancels this job but leaves it assigned, and restartPickerSync does nothing
     * while it is still active.
     */
    private var pickerJob: Job? = null
    private var syncJob: Job? = null
    private var syncMode: SyncMode? = null
    /**
     * Reading this before its first assignment throws UninitializedPropertyAccessException, so a
     * picker load, a background sync or launchBookSync with read permission must set it before any
     * refresh or media-store sync.
     */
    private lateinit var filter: FilterModel
    /**
     * While true, refreshIfNeeded and refreshWithOption skip the media-store sync and only reload
     * from the database.
     */
    private var isPaused = false
    private lateinit var fullTrace: Trace
    private var openCvLoaded = false
    /**
     * A duration rather than a clock time: a sync started at 1000 ms and finished at 4500 ms
     * stores 3500.
     */
    private var lastSyncTime: Long? = null
    /**
     * syncBackground sets this to true when no image in imageList has hasAnyProcess, then passes
     * it to the face and metadata queues as isFirstRun.
     */
    private var hasAnyProcessing = false
    /**
     * restartPickerSync needs this non-null, and launchSuggestionLoader keeps only images from
     * this album unless isAllAlbum is true.
     */
    private var currentSuggestionSet: Album? = null
    /**
     * launchBookSync copies imageList here with toList, so book suggestions work on a list that
     * later refreshes of imageList do not change.
     */
    private var selectedImages: List<SystemImage> = emptyList()

    /**
     * No replay and no buffer: emit suspends until every current subscriber has the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val sharedSyncEvents = MutableSharedFlow<Unit>()
    val sharedEvents: SharedFlow<Unit> = sharedSyncEvents.asSharedFlow()

    /**
     * Runs before the properties declared below are initialized; initOpenCv reads only constructor
     * parameters and openCvLoaded, which already hold their values.
     */
    init {
        initOpenCv()
    }

    /**
     * The refreshes, updateImages, cancelAllJobs, cancelJobs and the activeJobs.add calls made
     * through runOnSyncThread all run on this one thread, so those accesses to imageList,
     * videoList and activeJobs happen one at a time.
     */
    private val syncDispatcher = newSingleThreadContext("SyncThread")

    /**
     * The list is cleared and refilled in place and never replaced; loadImagesPicker returns this
     * same list, so its contents change with later refreshes.
     */
    private val imageList: MutableList<SystemImage> = ArrayList<SystemImage>()
    private val videoList: MutableList<SystemVideo> = ArrayList<SystemVideo>()

    private val smartSuggestionLiveData = MutableLiveData<ViewEvent<SuggestionsProgressRatio>>()
    private val imageCountLiveData = MutableLiveData<MutableList<SystemVideo?>?>()

    // Observable for suggestion model
    private val suggestionModelLiveData = MutableLiveData<ViewEvent<SmartSuggestionModel>>()

    /**
     * cancelAllJobs and cancelJobs cancel these jobs; entries leave only through clear or, in the
     * cancel-and-wait helpers, through removal of completed jobs.
     */
    private val activeJobs = mutableListOf<Job>() // Track all active jobs

    /**
     * startPickerSync runs only while this is true; resetAndSync sets it to false and
     * restartPickerSync sets it back to true.
     */
    private var isFirstSync = true

    /**
     * finishSync emits 0 after a completed background sync; replay 1 gives the last value to late
     * collectors, and debouncedSync exposes the flow with no operator applied.
     */
    private val syncTrigger: MutableSharedFlow<Int?> = MutableSharedFlow<Int?>(replay = 1)
    val debouncedSync: SharedFlow<Int?> = syncTrigger

    /**
     * isProcessing passes a value only after 100 ms with no newer one and then drops repeats, so
     * false, true, false within 100 ms, sent to a collector that last saw false, delivers nothing.
     */
    private val isProcessingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val isProcessing: Flow<Boolean> =
        isProcessingFlow.asSharedFlow().debounce(100L).distinctUntilChanged()


    private val isSmartPhotoPickerEnabled: Boolean
        /*---- Logical Flags ----*/
        get() = featureFlagsProvider.isSmartPhotoPickerEnabled

    /**
     * All three must hold: the suggestions flag, plus the smart picker flag and a loaded OpenCV
     * through isOpenCvReady; each flag is read again on every access.
     */
    private val isSmartSuggestionsAvailable: Boolean
        get() = featureFlagsProvider.isSmartSuggestionsEnabled && isOpenCvReady

    private val isOpenCvReady: Boolean
        get() = this.isSmartPhotoPickerEnabled && openCvLoaded

    private val firebasePerformance: FirebasePerformance
        get() = FirebasePerformance.getInstance()

    fun cancelSyncJob() {
        syncJob?.cancel()
    }

    private fun initOpenCv() {
        // With the smart picker flag off nothing is loaded and the result is false; otherwise the
        // loader's Boolean is kept, and its callback logs each message and records any
        // UnsatisfiedLinkError. syncGroups calls this again, so a later load can still succeed.
        openCvLoaded = if (isSmartPhotoPickerEnabled)
            OpenCVLoader.load { log: String, error: UnsatisfiedLinkError? ->
                loggingHelper.logMessage(log)
                if (error != null) {
                    loggingHelper.recordException(error)
                    Logger.logWarningTagged(
                        "Smart_ImageSyncHelper",
                        "openCv library load failed: " + error.message
                    )
                }

                Unit
            }
        else
            false
    }


    /**
     * Scans every image with an empty FilterModel: 10 images with the first unprocessed one at
     * index 4 give 0.4, all processed give 1, and no images give 0; the stored book suggestions
     * are returned alongside.
     */
    suspend fun loadSyncProgress(): SmartSuggestionProgress {
        val sync = systemImageDao.queryImages(FilterModel())
        var synced = 0f
        if (!sync.isEmpty()) {
            // Progress is the position of the first image that is not fully processed yet
            val firstPending = sync.indexOfFirst { !it.isFullyProcessed }
            synced = if (firstPending == -1) 1f else firstPending.toFloat() / sync.size.toFloat()
        }

        val suggestions = smartSuggestionsDao.getSuggestions(SuggestionType.Book)

        return SmartSuggestionProgress(synced, suggestions, null)
    }

    /**
     * Replaces the contents of imageList with the rows that match the current filter and times the
     * query; videoList below is rebuilt the same way.
     */
    private suspend fun refreshFilteredImages() {
        withContext(syncDispatcher) {
            logExecutionTime("SmartPicker getFilteredImages") {
                val images = systemImageDao.queryImages(filter)
                imageList.clear()
                imageList.addAll(images)
            }
        }
    }

    private suspend fun refreshFilteredVideos() {
        withContext(syncDispatcher) {
            logExecutionTime("SmartPicker getFilteredImages") {
                val videos = systemVideoDao.fetchSmartVideos(filter)
                videoList.clear()
                videoList.addAll(videos)
            }
        }
    }

    /**
     * Runs the write on the sync thread, like the refreshes that read the same rows.
     */
    private suspend fun updateImages(images: List<SystemImage>) = withContext(syncDispatcher) {
        systemImageDao.updateSmartImages(images)
    }

    /**
     * Order matters: the trace starts, cancelAllJobs stops running work and clears the queues, and
     * the filter is set before the refresh reads it. The refresh runs as pickerJob so a later
     * cancelAllJobs can stop it, and join waits for it before the count is recorded.
     */
    suspend fun loadImagesPicker(filter: FilterModel): List<SystemImage> = withContext(syncDispatcher) {
        fullTrace = firebasePerformance.newTrace("system_image_get")
        fullTrace.start()
        cancelAllJobs()

        syncMode = SyncMode.PICKER
        this@SmartImageSyncHelper.filter = filter

        pickerJob = launch {
            refreshFilteredImages()
        }

        pickerJob!!.join()
        fullTrace.putMetric(
            "image_count",
            imageList.size.toLong()
        )
        fullTrace.stop()
        imageList
    }

    /**
     * When combined is false, imageList is not reloaded, so the merge below uses whatever images
     * the last refresh left there.
     */
    suspend fun loadVideosPicker(
        filter: FilterModel, combined: Boolean
    ): List<Any> = withContext(syncDispatcher) {
        fullTrace = firebasePerformance.newTrace("system_video_get")

        fullTrace.start()
        cancelAllJobs()

        syncMode = SyncMode.PICKER
        this@SmartImageSyncHelper.filter = filter

        pickerJob = launch {
            if (combined) refreshFilteredImages()
            refreshFilteredVideos()
        }

        pickerJob!!.join()

        // Returns a new list of images and videos sorted newest first, which is why the return
        // type is List<Any>.
        val allSpecs = (imageList + videoList).sortedWith(NewestFirstComparator())

        fullTrace.putMetric(
            "image_count", allSpecs.size.toLong()
        )

        fullTrace.stop()
        allSpecs
    }

    /**
     * These getters return the backing MutableLiveData objects themselves, not read-only views.
     */
    val imagesLiveData: MutableLiveData<ViewEvent<SuggestionsProgressRatio>>
        get() = smartSuggestionLiveData

    val videosLiveData: MutableLiveData<MutableList<SystemVideo?>?>
        get() = imageCountLiveData

    val suggestionsLiveData: MutableLiveData<ViewEvent<SmartSuggestionModel>>
        get() = suggestionModelLiveData

    /**
     * Only clears the pause flag and cancels everything; it starts no sync.
     */
    suspend fun runBackgroundSync() {
        isPaused = false
        cancelAllJobs()
    }

    /**
     * Pauses the media sync until runBackgroundSync clears the flag, and stops every job.
     */
    suspend fun stopSync() {
        isPaused = true
        cancelAllJobs()
    }

    /**
     * LiveData.setValue must run on the main thread, hence the switch to Dispatchers.Main; each
     * result is wrapped in a new ViewEvent.
     */
    private suspend fun postFaceClusteringResult(result: SuggestionsProgressRatio) {
        withContext(Dispatchers.Main) {
            imagesLiveData.value = ViewEvent(result)
        }
    }

    private suspend fun postSuggestion(model: SmartSuggestionModel) {
        withContext(Dispatchers.Main) {
            suggestionsLiveData.value = ViewEvent(model)
        }
    }

    /**
     * Each mark* method passes one item to one queue with true: this one to the aesthetics queue,
     * the next three to the dominant colour, face detection and image metadata queues.
     */
    fun markImageSynced(image: SystemImage) {
        aestheticsHelper.enqueue(image, true)
    }

    fun markImageReviewed(image: SystemImage) {
        dominantColorExtractionHelper.enqueue(image, true)
    }

    fun markImageFlagged(image: SystemImage) {
        faceDetectionHelper.enqueue(image, true)
    }

    fun markImageHidden(image: SystemImage) {
        imageMetaExtractionHelper.enqueue(image, true)
    }

    fun markVideoSynced(video: SystemVideo) {
        videoMetaExtractionHelper.enqueue(video, true)
    }

    /**
     * Setting isFirstSync to false makes startPickerSync return at once until restartPickerSync
     * sets it back. cancelJobs leaves the queues alone, and resetSyncState clears them before
     * startQueue reopens them.
     */
    suspend fun resetAndSync() {
        isFirstSync = false
        cancelJobs()
        // The processors are stopped, reset and run again in the caller's scope until
        // cancelAllJobs stops them.
        resetSyncState()
        // The collectors are children of the caller's Job, so this method returns at once but the
        // caller's coroutine cannot complete until they end; they are not added to activeJobs.
        with(CoroutineScope(currentCoroutineContext())) {
            startQueue(faceDetectionHelper) { systemImageDao.updateImage(it) }
            startQueue(imageMetaExtractionHelper) { systemImageDao.updateImage(it) }
            startQueue(dominantColorExtractionHelper) { systemImageDao.updateImage(it) }
            startQueue(aestheticsHelper) { systemImageDao.updateImage(it) }
            startQueue(videoMetaExtractionHelper) { systemVideoDao.updateVideo(it) }
        }
    }

    /**
     * Opens the queue's channels anew and runs its workers until the queue is cleared or closed;
     * every item they processed is saved.
     */
    private fun <T : Any> CoroutineScope.startQueue(queue: SyncQueue<T>, save: suspend (T) -> Unit) {
        // The channels open before the collector starts, so listen reads the new ones; each item
        // is saved on Dispatchers.IO in the order the queue emits it.
        queue.initChannels()
        launch(Dispatchers.IO) { queue.listen().collect { save(it) } }
    }

    /**
     * isFirstSync is set before the early returns, so the next startPickerSync call runs even when
     * nothing restarts here.
     */
    suspend fun restartPickerSync() {
        isFirstSync = true
        if (pickerJob?.isActive == true) return
        if (currentSuggestionSet == null) return
        cancelAllJobs()
        startPickerSync(currentSuggestionSet!!)
    }

    /**
     * processed becomes true only after extractImageMetadata returns. If the job is cancelled
     * through activeJobs, join returns normally and the result is false; if the caller is
     * cancelled, join throws CancellationException.
     */
    private suspend fun processPendingImages(): Boolean = withContext(syncDispatcher) {
        var processed = false
        val job = launch {
            extractImageMetadata(imageList, hasAnyProcessing)
            processed = true
        }
        activeJobs.add(job)
        job.join()
        processed
    }

    /**
     * Returns at once without read permission. A completed metadata pass records the duration and
     * emits on debouncedSync, and a cancellation records the duration only. If just the metadata
     * job is cancelled, lastSyncTime stays unchanged.
     */
    private suspend fun syncBackground(
        mode: SyncMode
    ) {
        withContext(Dispatchers.IO) {
            if (!photoPermissionHelper.hasImageReadPermissions(context)) return@withContext


            Logger.logWarningTagged("Smart_ImageSyncHelper", "syncBg started")

            val key = when (mode) {
                SyncMode.WORK_MANAGER -> "system_image_worker_sync"

                SyncMode.APP -> "system_image_app_sync"

                else -> {
                    throw IllegalStateException("Invalid mode bg sync mode:" + mode.toString())
                }
            }

            fullTrace = firebasePerformance.newTrace(key)

            fullTrace.start()
            // An empty FilterModel makes the refresh below load every image, not a picker's
            // filtered subset.
            filter = FilterModel()
            syncMode = mode

            syncWithMediaStore()
            refreshFilteredImages()

            val debounceStart = System.currentTimeMillis()

            hasAnyProcessing = imageList.none { it.hasAnyProcess }

            // Face detection runs alongside metadata extraction; the block at the end cancels and
            // awaits it once the metadata pass is over.
            val facesJob = launch {
                syncFaces(imageList, hasAnyProcessing)
            }
            try {
                if (processPendingImages()) {
                    finishSync(debounceStart, true)
                }
            } catch (e: CancellationException) {
                finishSync(debounceStart, false)
            }
            // NonCancellable lets the face job be cancelled and awaited, and the trace stopped,
            // even after this coroutine has been cancelled.
            withContext(NonCancellable) {
                facesJob.cancelAndJoin()
                fullTrace.stop()
            }
        }
    }

    /**
     * syncUris receives fullSync negated, so the default true calls syncUris(false); regrouping, a
     * reload of imageList and a sharedEvents notice follow in that order.
     */
    private suspend fun syncWithMediaStore(fullSync: Boolean = true) {
        withContext(Dispatchers.Default) {
            mediaStoreSyncUseCase.syncUris(!fullSync)?.let { event ->
                if (pendingFilter == null && filter.hasNoActiveFilter()) {
                    pendingFilter = event
                }
            }
            // syncGroupIds works on imageList as it was before the reload on the next line.
            syncGroupIds()
            runOnSyncThread { refreshFilteredImages() }
            sharedSyncEvents.emit(Unit)
        }
    }

    private suspend fun runOnSyncThread(block: suspend () -> Unit) = withContext(syncDispatcher) {
        block()
    }

    /**
     * Offers every image to the face queue, then closes its secondary side with isFirstRun;
     * extractImageMetadata does the same with the metadata queue.
     */
    private suspend fun syncFaces(images: List<SystemImage>, isFirstRun: Boolean) {
        withContext(Dispatchers.IO) {
            faceDetectionHelper.offer(images)
            faceDetectionHelper.closeSecondary(isFirstRun)
        }
    }

    private suspend fun extractImageMetadata(images: List<SystemImage>, isFirstRun: Boolean) {
        withContext(Dispatchers.IO) {
            imageMetaExtractionHelper.offer(images)
            imageMetaExtractionHelper.closeSecondary(isFirstRun)
        }
    }

    /**
     * Does nothing until OpenCV is ready. groupImages edits the SystemImage objects of imageList
     * in place, and only the changed ones are written back.
     */
    private suspend fun syncGroupIds() {
        withContext(syncDispatcher) {
            if (!isOpenCvReady) return@withContext
            logExecutionTime("SmartPicker syncUris groupIds") {
                val ungrouped = groupImages(imageList)
                updateImages(ungrouped)
            }
        }
    }

    /**
     * Picker suggestions get only the images that mergeGroups changed, while book suggestions get
     * the whole input list.
     */
    private suspend fun syncGroups(images: List<SystemImage>) {
        withContext(syncDispatcher) {
            initOpenCv()
            if (!isOpenCvReady) return@withContext
            logExecutionTime("SmartPicker syncGroups") {
                val imagesWithGroups = mergeGroups(images)
                updateImages(imagesWithGroups)
                syncPickerSuggestions(imagesWithGroups)
                syncBookSuggestions(images)
            }
        }
    }

    private suspend fun syncPickerSuggestions(
        images: List<SystemImage>
    ) {
        if (!featureFlagsProvider.isPickerSuggestionsEnabled) return

        processSuggestions(images, SuggestionType.Picker)
    }

    private suspend fun syncBookSuggestions(images: List<SystemImage>) {
        processSuggestions(images, SuggestionType.Book)
    }

    /**
     * Empty input returns at once; otherwise only a non-null result from buildSuggestions goes on
     * to scoring under the given type.
     */
    private suspend fun processSuggestions(
        images: List<SystemImage>, type: SuggestionType
    ) {
        if (images.isEmpty()) return

        val squashingResult = imageAnalyser.buildSuggestions(images, emptyList(), null, false)

        if (squashingResult != null) {
            smartRangeDetector.launchScoring(squashingResult, type)
        }
    }

    // Ungroups the neighbouring images of every image whose group is not synced yet
    private fun mergeGroups(images: List<SystemImage>): MutableList<SystemImage> {
        val result: MutableList<SystemImage> = ArrayList<SystemImage>()

        val size = images.size
        // Example: [X no group, Y g7, Z g7, W g8], none group-synced. At X the look-ahead clears Y
        // and Z and stops at W's other group. The scan then jumps to W, whose look-behind stops at
        // Z's now-null group, so the result is [Y, Z] and W keeps g8.
        var i = 0
        while (i < size) {
            val current = images[i]
            if (current.isGroupSynced == true) {
                i++
                continue
            }

            // Look ahead
            var j = i + 1
            var groupId: String? = null

            while (j < size) {
                val next = images[j]

                // A neighbour without a group ends the run, so only the unbroken run of one group
                // beside the current image is cleared.
                if (next.groupId == null) break
                if (groupId == null) {
                    groupId = next.groupId
                    next.groupId = null
                    next.isBestOfGroup = null
                    result.add(next)
                } else {
                    if (groupId == next.groupId) {
                        next.groupId = null
                        next.isBestOfGroup = null
                        result.add(next)
                    } else {
                        break
                    }
                }
                j++
            }
            // Look behind
            var k = i - 1
            groupId = null


            while (k >= 0) {
                val prev = images[k]

                if (prev.groupId == null) break
                if (groupId == null) {
                    groupId = prev.groupId
                    prev.groupId = null
                    prev.isBestOfGroup = null
                    result.add(prev)
                } else {
                    if (groupId == prev.groupId) {
                        prev.groupId = null
                        prev.isBestOfGroup = null
                        result.add(prev)
                    } else {
                        break
                    }
                }
                k--
            }
            // The scan resumes after the cleared run, so those images are never current
            // themselves; the current image is never changed or added.
            i = j
        }

        return result
    }

    // Ungroups every group that has no image marked as best of group
    private fun groupImages(images: List<SystemImage>): MutableList<SystemImage> {
        val result: MutableList<SystemImage> = ArrayList<SystemImage>()

        // Images without a group are ignored. With g1 [a best, b] and g2 [c, d], the result is [c,
        // d], both cleared, and g1 stays as it is.
        val groupedMap = images
            .filter { it.groupId != null }
            .groupBy { it.groupId }

        outer@ for (group in groupedMap) {

            // Skip this group if any image is already marked as best
            for (img in group.value) {
                if (img.isBestOfGroup == true) {
                    continue@outer
                }
            }
            for (item in group.value) {
                item.groupId = null
                item.isBestOfGroup = null
                result.add(item)
            }

        }

        return result
    }

    /**
     * Returns the launched Job at once. Inside it, nothing happens unless suggestions are
     * available; otherwise everything is cancelled and picker suggestions are built from the
     * current imageList in a tracked child job.
     */
    suspend fun ensureSmartLoaded(scope: CoroutineScope): Job = scope.launch {
        if (!isSmartSuggestionsAvailable) return@launch // not ready

        cancelAllJobs()
        val job = launch {
            syncPickerSuggestions(imageList)
        }
        runOnSyncThread { activeJobs.add(job) }
        job.join()
    }

    /**
     * Runs only while isFirstSync is true and does not change it. The filter must already be set,
     * because syncWithMediaStore reads it.
     */
    suspend fun startPickerSync(album: Album) {
        withContext(Dispatchers.IO) {
            if (!isFirstSync) return@withContext
            cancelAllJobs()

            currentSuggestionSet = album
            syncMode = SyncMode.PICKER

            val syncImagesJob = launch {
                syncWithMediaStore()
                syncGroups(imageList)
            }
            runOnSyncThread { activeJobs.add(syncImagesJob) }

            // withContext waits for all its children, so this call stays suspended while these
            // three collectors run.
            startQueue(dominantColorExtractionHelper) { systemImageDao.updateImage(it) }
            startQueue(aestheticsHelper) { systemImageDao.updateImage(it) }
            startQueue(videoMetaExtractionHelper) { systemVideoDao.updateVideo(it) }

            // Closes the secondary side of each of the three queues with false; the jobs are
            // tracked so that cancelAllJobs can stop them.
            val dominantColorJob = launch { dominantColorExtractionHelper.closeSecondary(false) }
            val aestheticsJob = launch { aestheticsHelper.closeSecondary(false) }
            val videoMetaJob = launch { videoMetaExtractionHelper.closeSecondary(false) }
            runOnSyncThread {
                activeJobs.add(dominantColorJob)
                activeJobs.add(aestheticsJob)
                activeJobs.add(videoMetaJob)
            }

            // collect suspends here until the flow completes, so syncImagesJob.join below runs
            // only after that.
            if (featureFlagsProvider.isPickerSuggestionsEnabled) {
                smartSuggestionsDao.flowSuggestions(SuggestionType.Picker).collect { suggestion ->
                    suggestion.forEach { postSuggestion(it) }
                }
            }

            syncImagesJob.join()
        }
    }

    suspend fun launchBookSync() {
        withContext(Dispatchers.IO) {
            cancelAllJobs()
            // The device's photos come into the database first, unfiltered as in a background
            // sync; the callers wait on sharedEvents, which this sync emits.
            if (photoPermissionHelper.hasImageReadPermissions(context)) {
                filter = FilterModel()
                syncWithMediaStore()
            }
            // Without read permission neither the filter nor imageList is refreshed, so the copy
            // holds whatever the last refresh left.
            selectedImages = imageList.toList()
            val job = launch {
                syncBookSuggestions(selectedImages)
            }
            runOnSyncThread { activeJobs.add(job) }

            job.join() // Keep function suspending until finished
        }
    }

    /**
     * NonCancellable lets the duration be stored and the emit finish even when this is called from
     * syncBackground's cancellation catch.
     */
    private suspend fun finishSync(startTime: Long, completed: Boolean) {
        withContext(NonCancellable) {
            lastSyncTime = System.currentTimeMillis() - startTime
            if (completed) syncTrigger.emit(0)
        }
    }

    /**
     * Each refresh* method closes the primary side of one queue: aesthetics, dominant colour, face
     * detection, image metadata and video metadata, in that order.
     */
    suspend fun refreshAesthetics() {
        aestheticsHelper.closePrimary()
    }

    suspend fun refreshDominantColors() {
        dominantColorExtractionHelper.closePrimary()
    }

    suspend fun refreshFaceDetection() {
        faceDetectionHelper.closePrimary()
    }

    suspend fun refreshImageMetadata() {
        imageMetaExtractionHelper.closePrimary()
    }

    suspend fun refreshVideoMetadata() {
        videoMetaExtractionHelper.closePrimary()
    }

    /**
     * cancel does not wait, so cancelled jobs may still be finishing when this returns. cancelJobs
     * below cancels only the tracked jobs and leaves the queues and pickerJob alone.
     */
    suspend fun cancelAllJobs() {
        withContext(syncDispatcher) {
            logExecutionTime("SmartPicker cancellation of all jobs") {
                resetSyncState()
                pickerJob?.cancel()
                activeJobs.forEach { it.cancel() }
                activeJobs.clear()
            }
        }
    }

    suspend fun cancelJobs() {
        withContext(syncDispatcher) {
            logExecutionTime("SmartPicker cancellation of all jobs") {
                // Cancel all tracked jobs
                activeJobs.forEach { it.cancel() }
                activeJobs.clear()
            }
        }
    }

    /**
     * tryEmit does not suspend, so this plain function can publish false from the cancel paths
     * before it clears all five queues.
     */
    private fun resetSyncState() {
        isProcessingFlow.tryEmit(false)
        faceDetectionHelper.clear()
        imageMetaExtractionHelper.clear()
        videoMetaExtractionHelper.clear()
        dominantColorExtractionHelper.clear()
        aestheticsHelper.clear()
    }

        /**
         * Unlike cancelAllJobs, this waits: pickerJob first, then every tracked job concurrently
         * in the given scope. The awaited jobs are then complete, so removeAll drops them and only
         * jobs added in the meantime count for onJobsFinished.
         */
        private suspend fun refreshSuggestions(scope: kotlinx.coroutines.CoroutineScope) {
            pickerJob?.cancelAndJoin()
            pickerJob = null

            // Cancel and wait for all active jobs concurrently
            activeJobs.map { job ->
                scope.async {
                    job.cancelAndJoin()
                }
            }.awaitAll()

            activeJobs.removeAll { it.isCompleted }
            onJobsFinished()
        }

        /**
         * The same cancel-and-wait pass as refreshSuggestions, but pickerJob is left untouched.
         */
        private suspend fun fetchSuggestions(scope: kotlinx.coroutines.CoroutineScope) {
            activeJobs.map { job ->
                scope.async {
                    job.cancelAndJoin()
                }
            }.awaitAll()

            activeJobs.removeAll { it.isCompleted }

            onJobsFinished()
        }

        /**
         * Reports on isProcessing whether any tracked job is still running after a cancel pass.
         */
        private suspend fun onJobsFinished() {
            isProcessingFlow.emit(activeJobs.isNotEmpty())
        }

        /**
         * An event gets its after-database count only once: 42 images set 42 and log the event,
         * and later calls skip it. applyFilterVideos does the same for videos through
         * cachedFilter.
         */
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

    /**
     * The arguments are swapped to sort newest first, and compareValues ranks null below any
     * value, so dates 5, null, 9 sort as 9, 5, null.
     */
    private class NewestFirstComparator : Comparator<SystemMedia> {
        override fun compare(
            a: SystemMedia,
            b: SystemMedia,
        ): Int = compareValues(b.date, a.date)
    }

            /**
             * coroutineScope returns only after the job finishes, so the returned Job is already
             * complete. Both filter and currentSuggestionSet must be set. Each model queries with
             * its date ranges and score 0.5, and a model with matches is posted with its count and
             * first image as cover.
             */
            private suspend fun launchSuggestionLoader(models: List<SmartSuggestionModel>): Job =
                coroutineScope {
                    val job =
                        launch {
                            for (model in models) {
                                val suggestionFilter =
                                    filter.copy(
                                        ranges = model.dateFilters.toMutableList(),
                                        score = 0.5,
                                    )

                                val images =
                                    systemImageDao
                                        .queryImages(suggestionFilter)
                                        .filter {
                                            currentSuggestionSet!!.isAllAlbum || it.bucketName == currentSuggestionSet!!.name
                                        }

                                if (images.isNotEmpty()) {
                                    val newModel =
                                        model.copy(
                                            imageCount = images.size,
                                            coverUri = images.first().uri,
                                        )
                                    newModel.images.addAll(images)
                                    postSuggestion(newModel)
                                }
                            }
                        }
                    activeJobs.add(job)
                    job.join()
                    job
                }

    /**
     * imageList is reloaded even while paused; when not paused, refreshWithOption has already
     * reloaded it once.
     */
    private suspend fun refreshIfNeeded() {
        if (!isPaused) {
            refreshWithOption()
        }

        refreshFilteredImages()
    }

    /**
     * onlyRefreshPins true leads to syncWithMediaStore(false) and so to syncUris(true); the
     * default leads to syncUris(false). Both lists are reloaded afterwards.
     */
    private suspend fun refreshWithOption(onlyRefreshPins: Boolean = false) {
        if (!isPaused) {
            syncWithMediaStore(!onlyRefreshPins)
        }

        refreshFilteredImages()
        refreshFilteredVideos()
    }

    companion object
}
