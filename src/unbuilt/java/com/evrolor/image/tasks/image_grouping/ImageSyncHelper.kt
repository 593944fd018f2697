/*
 * Loads media rows through the image and video queries and drives background analysis of them:
 * metadata, faces, dominant colour, aesthetics, group-id repair and suggestion scoring. The picker
 * path (getSystemImages, getSystemMedia, syncPicker) and the background path (syncAppStartUp,
 * syncWorkManager into syncBg) both call cancelAllJobs first. That cancels the previous run and
 * clears every helper before new work starts. Background runs go media-store sync, group-id
 * repair, reload, then processPaging: metadata, then faces, then picker grouping. The shared list
 * systemImages and the job list syncDbJobs are changed inside syncContext, a single thread, so
 * those blocks never interleave.
 */
package com.evrolor.image.tasks.image_grouping

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemMedia
import com.evrolor.image.beans.SystemVideo
import com.evrolor.opencvwrapper.OpenCVLoader
import app.res.ViewEvent
import app.ui.SessionPrefs
import analytics.EventTracker
import app.ui.Logger
import app.ui.logExecutionTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import app.media.MediaPermissions
import facedetection.FaceDetectionProcessor
import app.data.image.SuggestionsProgressRatio
import app.data3.MediaSyncManager
import app.analytics2.AmplitudeTracker
import app.imageshare.DominantColorLoader
import analytics.AnalyticsTracker
import analytics.AnalyticsEventBase
import app.data.image.ImageAnalyzer
import app.data.image.ImageAnalyser
import app.data.image.ExifMetadataExtractor
import app.data.image.SmartRangeDetector
import app.data.image.SmartSuggestionProgress
import app.data.image.SmartImageQueries
import app.data.image.SmartVideoQueries
import app.data.image.VideoExifExtractor

/**
 * Implements DefaultLifecycleObserver but overrides none of its callbacks here; lifecycle changes
 * reach it only through the public suspend methods.
 */
class ImageSyncHelper(
    private val context: Context,
    private val loggingHelper: AnalyticsTracker,
    private val systemImageDao: SmartImageQueries,
    private val systemVideoDao: SmartVideoQueries,
    private val smartSuggestionsDao: SmartSuggestionDao,
    private val imageAnalyser: ImageAnalyser,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val photoPermissionHelper: MediaPermissions,
    private val imageMetaExtractionHelper: ExifMetadataExtractor,
    private val videoMetaExtractionHelper: VideoExifExtractor,
    private val faceDetectionHelper: FaceDetectionProcessor,
    private val dominantColorExtractionHelper: DominantColorLoader,
    private val aestheticsHelper: ImageAnalyzer,
    private val commonSPManager: SessionPrefs,
    private val amplitudeTracker: AmplitudeTracker,
    private val smartRangeDetector: SmartRangeDetector,
    private val mediaStoreSyncUseCase: MediaSyncManager,
) : DefaultLifecycleObserver {

    companion object

    private val isSmartPhotoPickerEnabled
        get() = featureFlagsProvider.isSmartPhotoPickerEnabled

    /**
     * Three conditions must hold here: the suggestions flag, the picker flag and a successful
     * OpenCV load, because isSmartSuggestionsFlagOn checks the last two.
     */
    private val isSmartSuggestionsReady
        get() = featureFlagsProvider.isSmartSuggestionsEnabled && isSmartSuggestionsFlagOn()

    /**
     * Declared before the init block, so its false initializer runs first and the load result set
     * in init is not overwritten.
     */
    private var openCvLoaded = false

    /**
     * With the picker flag off, this sets false without trying a load. syncGroupsPaging calls it
     * again, so a failed load is retried on each grouping pass.
     */
    private fun loadOpenCv() {
        openCvLoaded = if (isSmartPhotoPickerEnabled) {
            // Whatever load returns becomes openCvLoaded. The callback logs every message and also
            // records any exception.
            OpenCVLoader.load { log, exception ->
                loggingHelper.logMessage(log)
                if (exception != null) {
                    loggingHelper.recordException(exception)
                    Logger.logWarningTagged("Smart_ImageSyncHelper", "openCv library load failed: ${exception.message}")
                }
            }
        } else false
    }

    /**
     * syncBg accepts only WORK_MANAGER and APP and throws for PICKER. PICKER marks the foreground
     * picker paths.
     */
    enum class SyncMode {
        PICKER, WORK_MANAGER, APP
    }

    /**
     * Holds the first non-null media-store sync result from a run with no active filter and is not
     * replaced afterwards.
     */
    private var mediaStoreSyncResult: AnalyticsEventBase.PickerHealthEvent? = null
    private var secondaryMediaStoreSyncResult: AnalyticsEventBase.PickerHealthEvent? = null

    /**
     * The picker loading job. cancelAllJobs cancels it, and onAppIsForeground skips a rerun while
     * it is active.
     */
    private var syncJob: Job? = null
    /**
     * The startup or WorkManager job. It is also added to syncDbJobs, so cancelAllJobs stops it
     * through that list.
     */
    private var backgroundSyncJob: Job? = null

    private var syncMode: SyncMode? = null
    /**
     * Must be assigned before getFilteredImages runs. getSystemImages, getSystemMedia and syncBg
     * set it.
     */
    private lateinit var filter: FilterModel

    private var isPaused: Boolean = false
    /**
     * Replaced by a new trace at each start; every method that creates one also stops it.
     */
    private lateinit var fullTrace: Trace

    private var lastSyncTime: Long? = null

    /**
     * True when no loaded image has pending processing; an empty list also gives true.
     */
    private var allImagesProcessed = false

    /**
     * syncPicker keeps the album even while in the background, so onAppIsForeground can replay it.
     */
    private var pendingPickerSelection: Album? = null

    private var smartSuggestions: List<SmartSuggestionModel> = emptyList()

    /**
     * No replay and no buffer: emit waits for current collectors and is dropped when none exist.
     * syncDbToMediaStore emits once per run.
     */
    private val foregroundFlow = MutableSharedFlow<Unit>()
    private val syncJobFlow: SharedFlow<Unit> = foregroundFlow.asSharedFlow()

    /**
     * Runs after the properties above and before syncContext and the lists below are created, so
     * loadOpenCv must not touch them.
     */
    init {
        loadOpenCv()
    }

    /**
     * One dedicated thread; every withContext(syncContext) block runs on it one after another.
     */
    private val syncContext = newSingleThreadContext("SyncThread")
    private val systemImages = mutableListOf<SystemImage>()
    private val systemVideos = mutableListOf<SystemVideo>()

    private val syncRequests = MutableLiveData<ViewEvent<SuggestionsProgressRatio>>()
    private val pickerSuggestionsLiveData = MutableLiveData<ViewEvent<SystemImage>>()
    private val smartSuggestionsLiveData = MutableLiveData<ViewEvent<SmartSuggestionModel>>()

    /**
     * Every job launched by a picker or background run. The list is changed only on syncContext
     * and is cancelled and cleared as a whole.
     */
    private val syncDbJobs: MutableList<Job> = mutableListOf()
    /**
     * Set false by cancelBackgroundJobsSuspend. While false, syncPicker only records the album.
     */
    private var isAppInForeground = true // initially true though

    /**
     * With replay 1, a new collector receives the latest progress value at once.
     */
    private val syncProgressFlow = MutableSharedFlow<SuggestionsProgressRatio>(replay = 1)
    private val syncProgress: SharedFlow<SuggestionsProgressRatio> = syncProgressFlow

    private val pausedFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Debounce and distinct collapse quick toggles. For example, false then true within 100 ms
     * yields only true, and repeated false values yield a single false.
     */
    private val isPausedFlow: Flow<Boolean> = pausedFlow.asSharedFlow().debounce(100L).distinctUntilChanged()

    /**
     * Progress is the share of images before the first one that is not fully processed. With 10
     * images and the first unprocessed at index 4 this gives 0.4; none unprocessed gives 1; no
     * images gives 0.
     */
    suspend fun checkProduceSmartSuggestions(): SmartSuggestionProgress {
        val syncProcessedImages = systemImageDao.queryImages(FilterModel())
        var processImagePercentage = 0f

        if (syncProcessedImages.isNotEmpty()) {
            // share of images before the first one that is not fully processed
            val firstUnprocessed = syncProcessedImages.indexOfFirst { image ->
                !image.isFullyProcessed
            }
            processImagePercentage =
                if (firstUnprocessed == -1) 1f else firstUnprocessed.toFloat() / syncProcessedImages.size
        }
        return SmartSuggestionProgress(
            processImagePercentage,
            smartSuggestionsDao.getSuggestions(SuggestionType.Book),
            null
        )
    }

    /**
     * Clears and refills the shared list on syncContext so no other syncContext block sees it
     * half-filled.
     */
    private suspend fun getFilteredImages() {
        withContext(syncContext) {
            logExecutionTime("SmartPicker getFilteredImages") {
                systemImages.clear()
                systemImages += systemImageDao.queryImages(filter)
            }
        }
    }

    private suspend fun getFilteredVideos() {
        withContext(syncContext) {
            logExecutionTime("SmartPicker getFilteredImages") { }
        }
    }

    fun getSyncJobFlow(): SharedFlow<Unit> = syncJobFlow

    private fun getPerformance(): FirebasePerformance = FirebasePerformance.getInstance()

    fun getSmartSuggestionsFlow(): SharedFlow<SuggestionsProgressRatio> = syncProgress

    /**
     * withContext waits for the launched child, so this returns only after every suggestion is
     * posted, and the returned Job has already completed.
     */
    private suspend fun handleSuggestions(list: List<SmartSuggestionModel>): Job =
        withContext(syncContext) {
            smartSuggestions = list
            launch {
                list.forEach { notifySuggestion(it) }
            }
        }

    /**
     * Returns the shared systemImages list itself, so a later load that clears and refills it
     * changes what callers hold. The launched child runs on the same single thread once the parent
     * suspends in join.
     */
    suspend fun getSystemImages(filter: FilterModel): List<SystemImage> = withContext(syncContext) {
        fullTrace = getPerformance().newTrace("system_image_get")
        fullTrace.start()
        cancelAllJobs()
        syncMode = SyncMode.PICKER
        this@ImageSyncHelper.filter = filter

        syncJob = launch {
            getFilteredImages()
        }
        syncJob!!.join()
        fullTrace.putMetric("image_count", systemImages.size.toLong())
        fullTrace.stop()
        systemImages
    }

    /**
     * Builds a new list by merging images and videos, sorted by date ascending; for equal dates
     * the stable sort keeps images ahead of videos.
     */
    suspend fun getSystemMedia(
        filter: FilterModel,
        loadVideos: Boolean
    ): List<SystemMedia> = withContext(syncContext) {
        fullTrace = getPerformance().newTrace("system_video_get")
        fullTrace.start()
        cancelAllJobs()
        syncMode = SyncMode.PICKER
        this@ImageSyncHelper.filter = filter

        syncJob = launch {
            getFilteredImages()
            if (loadVideos) getFilteredVideos()
        }
        syncJob!!.join()

        val allImages: List<SystemMedia> = (systemImages + systemVideos).sortedBy { it.date }
        fullTrace.putMetric(
            "image_count",
            allImages.size.toLong()
        )
        fullTrace.stop()
        allImages
    }

    fun getSmartSuggestionsLiveData(): MutableLiveData<ViewEvent<SuggestionsProgressRatio>> = syncRequests
    fun getPickerSuggestionsLiveData(): MutableLiveData<ViewEvent<SystemImage>> = pickerSuggestionsLiveData
    fun getSmartSuggestionsNotify(): MutableLiveData<ViewEvent<SmartSuggestionModel>> = smartSuggestionsLiveData

    /**
     * Clears isPaused first, then cancels all jobs and resets every helper.
     */
    suspend fun cancelAllJobsSuspend() {
        isPaused = false
        cancelAllJobs()
    }

    fun isSmartSuggestionsFlagOn() = isSmartPhotoPickerEnabled && openCvLoaded

    fun getSmartSuggestionsFlow2(): Flow<Boolean> = isPausedFlow

    /**
     * postValue may be called from any thread, so the switch to Main only orders the post.
     */
    private suspend fun notify(c: SuggestionsProgressRatio) {
        withContext(Dispatchers.Main) {
            getSmartSuggestionsLiveData().postValue(ViewEvent(c))
        }
    }

    private suspend fun notifySuggestion(e: SmartSuggestionModel) {
        withContext(Dispatchers.Main) {
            getSmartSuggestionsNotify().postValue(ViewEvent(e))
        }
    }

    /**
     * Set image as grouped
     */
    fun setImageAsGrouped(systemImage: SystemImage) {
        aestheticsHelper.enqueue(systemImage, true)
    }

    /**
     * Set image as faces
     */
    fun setImageAsFaces(systemImage: SystemImage) {
        faceDetectionHelper.enqueue(systemImage, true)
    }

    /**
     * Set image as DominantColor
     */
    fun setImageAsDominantColor(systemImage: SystemImage) {
        dominantColorExtractionHelper.enqueue(systemImage, true)
    }

    /**
     * Set image as meta
     */
    fun setImageAsMeta(systemImage: SystemImage) {
        imageMetaExtractionHelper.enqueue(systemImage, true)
    }

    /**
     * Set video as meta
     */
    fun setVideoAsMeta(systemVideo: SystemVideo) {
        videoMetaExtractionHelper.enqueue(systemVideo, true)
    }

    /**
     * Marks the app as background first, so a syncPicker call during cancellation only stores its
     * album.
     */
    suspend fun cancelBackgroundJobsSuspend() {
        isAppInForeground = false
        cancelBackgroundJobs()
    }

    /**
     * Replays the stored album only when the loading job is not running and an album exists; the
     * album stays set after the replay.
     */
    suspend fun onAppIsForeground() {
        isAppInForeground = true
        if (syncJob?.isActive == true) return
        if (pendingPickerSelection == null) return
        cancelAllJobs()
        syncPicker(pendingPickerSelection!!)
    }

    /**
     * The stages run one after another in one child. If the child is cancelled, join returns
     * normally and result stays false. Registering the child lets cancelAllJobs stop it.
     */
    private suspend fun processPaging(): Boolean = withContext(syncContext) {
        var result = false
        val pagingJob = launch {
            syncMetaDataPaging(systemImages, false)
            syncFacesPaging(systemImages, false)
            syncGroupsPaging(systemImages)
            result = true
        }
        syncDbJobs += pagingJob
        pagingJob.join()
        result
    }

    /**
     * An empty list skips analysis; a null result from buildSuggestions skips scoring.
     */
    private suspend fun produceSuggestions(systemImages: List<SystemImage>, suggestionType: SuggestionType) {
        if (systemImages.isEmpty()) return
        val m = imageAnalyser.buildSuggestions(systemImages, emptyList(), null, false)
        m?.let {
            smartRangeDetector.launchScoring(it, suggestionType)
        }
    }

    private suspend fun produceBookSuggestions(systemImages: List<SystemImage>) {
        produceSuggestions(systemImages, SuggestionType.Book)
    }

    private suspend fun producePickerSuggestions(systemImages: List<SystemImage>) {
        if (!featureFlagsProvider.isPickerSuggestionsEnabled) return
        produceSuggestions(systemImages, SuggestionType.Picker)
    }

    private suspend fun <T> runInBackground(action: suspend () -> T): T {
        return withContext(syncContext) {
            action()
        }
    }

    /**
     * For each image not marked group-synced (false or null), clears the run of same-group images
     * directly after it and directly before it. Each run stops at a null group or a different
     * group, and the unsynced image itself is left unchanged. Example: groups [A,A,null,B,B,C]
     * with index 2 unsynced clears 3 and 4 (B), stops at C, then clears 1 and 0 (A). Scanning
     * resumes at index 5, so images inside a cleared run are not checked themselves.
     */
    private fun groupIdSync(systemImages: List<SystemImage>): List<SystemImage> {
        val alteredImages: MutableList<SystemImage> = mutableListOf()
        var i = 0
        while (i < systemImages.size) {
            // group sync check
            if (systemImages[i].isGroupSynced == true) {
                i++
                continue
            }
            // release the group that follows the unsynced image
            var j = i + 1
            var groupId: String? = null
            while (j < systemImages.size) {
                val image = systemImages[j]
                if (image.groupId == null) break
                if (groupId == null) {
                    groupId = image.groupId
                    image.groupId = null
                    image.isBestOfGroup = null
                    alteredImages += image
                } else if (groupId == image.groupId) {
                    image.groupId = null
                    image.isBestOfGroup = null
                    alteredImages += image
                } else break
                j++
            }
            // release the group that precedes the unsynced image
            var k = i - 1
            groupId = null
            while (k >= 0) {
                val image = systemImages[k]
                if (image.groupId == null) break
                if (groupId == null) {
                    groupId = image.groupId
                    image.groupId = null
                    image.isBestOfGroup = null
                    alteredImages += image
                } else if (groupId == image.groupId) {
                    image.groupId = null
                    image.isBestOfGroup = null
                    alteredImages += image
                } else break
                k--
            }
            i = j
        }
        return alteredImages
    }

    /**
     * Clears the group of every group that has no best image.
     *
     * @return the images whose group was cleared
     * */
    private fun removeDuplicateGroups(systemImages: List<SystemImage>): List<SystemImage> {
        val alteredImages: MutableList<SystemImage> = mutableListOf()
        val images = systemImages.filter { it.groupId != null }
        val groupMaps = images.groupBy { it.groupId }
        for (imagesGroup in groupMaps.values) {
            var hasBestOfGroup = false
            for (image in imagesGroup) if (image.isBestOfGroup == true) {
                hasBestOfGroup = true
                break
            }
            if (hasBestOfGroup) continue
            for (image in imagesGroup) {
                image.groupId = null
                image.isBestOfGroup = null
                alteredImages += image
            }
        }
        return alteredImages
    }

    /**
     * Syncs app start up
     * Syncing grouping, faces, aesthetics etc
     *
     * */
    suspend fun syncAppStartUp(coroutineScope: CoroutineScope): Job {
        return coroutineScope.launch {
            if (!isSmartSuggestionsReady) return@launch
            cancelAllJobs()
            val startUpJob = launch {
                syncBg(SyncMode.APP)
            }
            backgroundSyncJob = startUpJob
            withContext(syncContext) { syncDbJobs += startUpJob }
            startUpJob.join()
        }
    }

    /**
     * Exits silently without read permission. A CancellationException from processPaging is caught
     * and not rethrown, so cancellation reports an incomplete time and still reaches the trace
     * stop. A false result reports nothing.
     */
    private suspend fun syncBg(mode: SyncMode) {
        withContext(Dispatchers.IO) {
            if (!photoPermissionHelper.hasImageReadPermissions(context)) return@withContext
            Logger.logWarningTagged("Smart_ImageSyncHelper", "syncBg started")
            val traceValue = when (mode) {
                SyncMode.WORK_MANAGER -> "system_image_worker_sync"
                SyncMode.APP -> "system_image_app_sync"
                else -> throw IllegalStateException("Invalid mode bg sync mode:$mode")
            }
            fullTrace = getPerformance().newTrace(traceValue)
            fullTrace.start()
            filter = FilterModel()
            syncMode = mode
            syncDbToMediaStore()
            getFilteredImages()
            val startTime = System.currentTimeMillis()
            // Computed from the list reloaded just above, before paging changes any image.
            allImagesProcessed = systemImages.none { systemImage -> systemImage.hasAnyProcess }
            val processingJob = launch {
                lastSyncTime = startTime
            }
            try {
                if (processPaging()) {
                    reportSyncMetrics(startTime, true)
                }
            } catch (e: CancellationException) {
                reportSyncMetrics(startTime, false)
            }
            // NonCancellable lets the cleanup finish even when this coroutine is already
            // cancelled, so the trace is always stopped.
            withContext(NonCancellable) {
                processingJob.cancelAndJoin()
                fullTrace.stop()
            }
        }
    }

    /**
     * The default isValid of true passes false to syncUris. Group-id repair runs on the list from
     * the previous load; then the list is reloaded and collectors of foregroundFlow are signalled.
     */
    private suspend fun syncDbToMediaStore(isValid: Boolean = true) {
        withContext(Dispatchers.Default) {
            val syncResult = mediaStoreSyncUseCase.syncUris(!isValid)
            syncResult?.let {
                // the first result is kept only for an unfiltered sync
                if (mediaStoreSyncResult == null && filter.hasNoActiveFilter()) {
                    mediaStoreSyncResult = it
                }
            }

            syncGroupIds()

            runInBackground {
                getFilteredImages()
            }
            foregroundFlow.emit(Unit)
        }
    }

    /**
     * Offers the images first, then closes the secondary side with the given flag; processPaging
     * passes false.
     */
    private suspend fun syncFacesPaging(initial: List<SystemImage>, isPlain: Boolean) {
        withContext(Dispatchers.IO) {
            faceDetectionHelper.offer(initial)
            faceDetectionHelper.closeSecondary(isPlain)
        }
    }

    private suspend fun syncGroupIds() {
        withContext(syncContext) {
            if (!isSmartSuggestionsFlagOn()) return@withContext
            logExecutionTime("SmartPicker syncUris groupIds") {
                // The left operand runs first, so removeDuplicateGroups sees ids that groupIdSync
                // already cleared. Those images are filtered out, and no image lands in both
                // lists. Remaining members of a partly cleared group lose their ids too if none of
                // them is best.
                systemImageDao.updateSmartImages(groupIdSync(systemImages) + removeDuplicateGroups(systemImages))
            }
        }
    }

    /**
     * Retries the OpenCV load first, then skips grouping when the flags or the library are not
     * available.
     */
    private suspend fun syncGroupsPaging(
        initial: List<SystemImage>
    ) {
        withContext(syncContext) {
            loadOpenCv()
            if (!isSmartSuggestionsFlagOn()) return@withContext
            logExecutionTime("SmartPicker syncGroups") {
                producePickerSuggestions(initial)
            }
        }
    }

    private suspend fun syncMetaDataPaging(
        initial: List<SystemImage>,
        isManual: Boolean
    ) {
        withContext(Dispatchers.IO) {
            imageMetaExtractionHelper.offer(initial)
            imageMetaExtractionHelper.closeSecondary(isManual)
        }
    }

    /**
     * The album is stored before the foreground check so onAppIsForeground can replay it. Each
     * helper's initChannels runs before its closePrimary job is launched. When picker suggestions
     * are on, collect suspends until that flow completes, so pickerJob.join is reached only
     * afterwards.
     */
    suspend fun syncPicker(album: Album) {
        withContext(Dispatchers.IO) {
            pendingPickerSelection = album
            if (!isAppInForeground) return@withContext
            cancelAllJobs()
            syncMode = SyncMode.PICKER

            val pickerJob = launch {
                processPaging()
            }
            withContext(syncContext) { syncDbJobs += pickerJob }

            dominantColorExtractionHelper.initChannels()
            aestheticsHelper.initChannels()
            videoMetaExtractionHelper.initChannels()

            val dominantColorJob = launch {
                runDominantColorSync()
            }
            val aestheticsJob = launch {
                runAestheticsSync()
            }
            val videoMetaJob = launch {
                runVideoMetaSync()
            }
            withContext(syncContext) {
                syncDbJobs += dominantColorJob
                syncDbJobs += aestheticsJob
                syncDbJobs += videoMetaJob
            }

            if (featureFlagsProvider.isPickerSuggestionsEnabled) {
                smartSuggestionsDao.flowSuggestions(SuggestionType.Picker).collect { suggestions ->
                    handleSuggestions(suggestions)
                }
            }

            pickerJob.join()
        }
    }

    /**
     * Cancels any prior run, then runs a WorkManager-mode sync and waits for it.
     */
    suspend fun syncWorkManager() {
        withContext(Dispatchers.IO) {
            cancelAllJobs()

            val workManagerJob = launch {
                syncBg(SyncMode.WORK_MANAGER)
            }
            backgroundSyncJob = workManagerJob
            withContext(syncContext) { syncDbJobs += workManagerJob }
            workManagerJob.join()
        }
    }

    /**
     * Runs under NonCancellable so the time is still sent from syncBg's cancellation catch.
     * Example: start 1000, now 4500 gives 3500 ms.
     */
    private suspend fun reportSyncMetrics(startTime: Long, isCompleted: Boolean) {
        withContext(NonCancellable) {
            val syncTimeMillis: Long = (System.currentTimeMillis() - startTime)
            amplitudeTracker.trackSyncTime(syncTimeMillis, isCompleted)
        }
    }

    /**
     * Each run* method only calls closePrimary on its helper; syncPicker launches three of them as
     * separate jobs.
     */
    suspend fun runAestheticsSync() {
        aestheticsHelper.closePrimary()
    }

    suspend fun runDominantColorSync() {
        dominantColorExtractionHelper.closePrimary()
    }

    suspend fun runFaceSync() {
        faceDetectionHelper.closePrimary()
    }

    suspend fun runMetaSync() {
        imageMetaExtractionHelper.closePrimary()
    }

    suspend fun runVideoMetaSync() {
        videoMetaExtractionHelper.closePrimary()
    }

    /**
     * Cancels syncJob and every job in syncDbJobs, which include any background job, then resets
     * the paused flow and clears all five helpers.
     */
    suspend fun cancelAllJobs() {
        withContext(syncContext) {
            logExecutionTime("SmartPicker cancellation of all jobs") {
                syncJob?.cancel()
                syncDbJobs.forEach { it.cancel() }
                syncDbJobs.clear()
                resetSyncFlags()
            }
        }
    }

    /**
     * Unlike cancelAllJobs, this leaves syncJob, the helpers and the paused flow untouched.
     */
    private suspend fun cancelBackgroundJobs() {
        withContext(syncContext) {
            logExecutionTime("SmartPicker cancellation of all jobs") {
                backgroundSyncJob?.cancel()
                syncDbJobs.forEach { it.cancel() }
                syncDbJobs.clear()
            }
        }
    }

    private fun resetSyncFlags() {
        // tryEmit does not suspend, so this can run inside the non-suspending reset.
        pausedFlow.tryEmit(false)
        faceDetectionHelper.clear()
        imageMetaExtractionHelper.clear()
        videoMetaExtractionHelper.clear()
        dominantColorExtractionHelper.clear()
        aestheticsHelper.clear()
    }

    /**
     * Cancels only the background job; syncDbJobs keeps its entries and other jobs keep running.
     */
    fun cancelSyncJob() {
        backgroundSyncJob?.cancel()
    }
}
