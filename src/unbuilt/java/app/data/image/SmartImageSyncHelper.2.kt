/*
 * Rebuilds smart photo suggestions from the device's system images. refreshSuggestions writes a
 * fresh search state to shared preferences and picks a sync mode, then loads the images once or as
 * a flow. When a resync is needed, it waits for an allowed pause state, runs the image, query and
 * video extraction jobs to completion, and then groups the images into clusters saved in
 * smartImageDao. The search state is rewritten by refreshSuggestions, logSearchState and the
 * time-to-first-suggestion job, and is cleared once a cycle is reported. fullTrace and the
 * assignClusterId counter live for the whole instance.
 */
package app.data.image

import android.content.Context
import app.ui.Logger
import com.google.firebase.perf.metrics.Trace
import com.evrolor.common.bean.SuggestionsSearchState
import com.evrolor.image.beans.SmartSuggestionsSearchEvent
import com.evrolor.image.beans.SystemImage
import facedetection.SmartGroupingHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SmartImageSyncHelper(
    private val systemImageDao: SystemImageDao,
    private val systemVideoDao: SystemVideoDao,
    private val context: Context,
    private val requestPriorityManager: RequestPriorityManager,
    private val suggestionLogDao: SuggestionLogDao,
    private val commonSPManager: CommonSPManager,
    private val smartImageDao: SmartImageDao,
    private val fingerprintDao: ImageFingerprintDao,
    private val loggingHelper: LoggingHelper,
    private val performance: Performance,
    private val mode: SyncMode,
    private val imageResizeHelper: ImageResizeHelper,
    private val ignoredImageDao: IgnoredImageDao,
    private val filter: PhotosFilter,
    private val amplitudeTracker: AmplitudeTracker,
) {

    /**
     * Fallback for timeToFirstSuggestionInMillis when the stored search state has none; a reset
     * sets it back to 0.
     */
    var lastSyncTime = 0L

    private val aestheticsHelper by lazy {
        ImageAestheticsHelper(
            context,
            smartImageDao,
            fingerprintDao,
            imageResizeHelper
        )
    }

    private val videoMetaHelper by lazy {
        VideoMetaHelper(
            context
        )
    }

    /**
     * Next cluster id for non-picker modes; it keeps increasing across batches and calls for the
     * lifetime of this helper.
     */
    private var assignClusterId = const.person_id_offset + 1

    /**
     * Spans a whole suggestion cycle: it is started only on a reset in refreshSuggestions and
     * stopped in GroupSystemImages.
     */
    private val fullTrace = performance.getTrace(Performance.Traces.FULL_SUGGESTION_CYCLE)

    /**
     * A set smart or shareExtension filter means the full list view, where a reset keeps resized
     * images and the configured mode.
     */
    fun isFullListView() = filter.smart != null || filter.shareExtension != null

    suspend fun isSyncScheduled(): Boolean {
        return BackgroundWorkManager.isSmartImageSyncScheduled(context)
    }

    suspend fun refreshSuggestions(resetExisting: Boolean, allImages: Boolean) {

        // The trace is started only while still INITIALISED, so a repeated reset does not restart
        // a running trace.
        if (resetExisting && fullTrace.state == Trace.State.INITIALISED)
            fullTrace.start()

        val prevState = commonSPManager.getSearchState()
        // The new state starts now with 0 aggregated time; a reset clears the first-suggestion
        // time, otherwise the previous value or lastSyncTime is kept.
        commonSPManager.setSearchState(
            SuggestionsSearchState(
                System.currentTimeMillis(),
                0L,
                if (resetExisting) null else (prevState?.timeToFirstSuggestionInMillis
                    ?: lastSyncTime), hasAnyProcessing()
            )
        )

        Logger.getInstance()
            .logWithTag("Smart_ImageSyncHelper", "Refreshing suggestions in $filter mode")

        if (resetExisting && !isFullListView()) {
            imageResizeHelper.deleteAllResizedImages()
            startSyncMode(SyncMode.WORK_MANAGER)
        } else startSyncMode(mode)
        if (resetExisting) {
            // This timestamp is the baseline the TTFS job compares the last suggestion's queryTime
            // against.
            commonSPManager.setLastSyncTimeStamp(System.currentTimeMillis())
            lastSyncTime = 0L
        }

        runSyncImages(allImages)
        // Runs only after runSyncImages returns, which with allImages means after the image flow
        // completes.
        startTimeToFirstSuggestionJobIfEnabled()
    }

    /**
     * withContext returns only after both children finish, so refreshSuggestions waits for the
     * TTFS bookkeeping.
     */
    private suspend fun startTimeToFirstSuggestionJobIfEnabled() = withContext(Dispatchers.IO) {
        if (commonSPManager.isFeatureEnabled(FeatureFlag.TTFS)) {
            val timeToFirstSuggestion = async {
                getLastSmartImage()?.let {
                    val timeToFirstSuggestion = it.queryTime - commonSPManager.getLastSyncTimeStamp()
                    // A negative gap means the last suggestion predates the stored sync stamp; the
                    // stamp is moved back to five minutes before that queryTime.
                    if (timeToFirstSuggestion < 0) {
                        val timestamp: Long = it.queryTime - 5 * 60 * 1000  // 5 minutes before the query time
                        commonSPManager.setLastSyncTimeStamp(timestamp)
                    }
                }

            }
            launch {

                val hasProcessing = hasAnyProcessing()
                // Only when no SyncPauseState is active does it wait for the stamp adjustment,
                // then log a non-finished state and clear it.
                if (!hasProcessing) {
                    timeToFirstSuggestion.await()
                    logSearchState(this, false)
                    commonSPManager.setSearchState(null)
                }
            }
        }
    }

    private suspend fun runSyncImages(allImages: Boolean) {
        if (allImages) {
            // distinctUntilChanged drops a re-emitted equal list; each new list is diffed and
            // stored, then fully synced before the next emission is handled.
            systemImageDao.getAllImagesFlow()
                .distinctUntilChanged()
                .collect {
                    updateImageList(it)
                    runSyncImages(it)
                }
        } else
            runSyncImages(systemImageDao.getAllImages())
    }

    /**
     * elapsedTime is measured from this call to when the launched coroutine runs, and is added to
     * any stored aggregated time.
     */
    private suspend fun logSearchState(scope: CoroutineScope, isFinished: Boolean) {
        val startTime = System.currentTimeMillis()
        scope.launch {
            val elapsedTime = System.currentTimeMillis() - startTime
            val searchState = commonSPManager.getSearchState()
            val updatedState = searchState?.copy(
                aggregatedProcessTimeInMillis = searchState.aggregatedProcessTimeInMillis + elapsedTime,
                timeToFirstSuggestionInMillis = searchState.timeToFirstSuggestionInMillis
                    ?: lastSyncTime
            ) ?: SuggestionsSearchState(
                startTime,
                elapsedTime,
                lastSyncTime,
                hasAnyProcessing()
            )
            val event = SmartSuggestionsSearchEvent(mode, updatedState, extractedAlbumTypes)
            // A finished cycle is sent to analytics and cleared unless local suggestions were
            // served as the last search filter; otherwise the merged state is persisted.
            if (isFinished && !commonSPManager.isLocalSuggestionsServedAsLastSearchFilter()) {
                amplitudeTracker.track(event)
                commonSPManager.setSearchState(null)
            } else commonSPManager.setSearchState(updatedState)
        }
    }

    private suspend fun runSyncImages(images: List<SystemImage>) = coroutineScope {

        // Nothing runs when canSyncImages says the stored suggestions already match the image
        // list.
        if (canSyncImages(images)) {
            // Suspends until the pause-state flow yields an idle, favourites or smart-suggestions
            // pause; null only if the flow completes first.
            val state: PhotosState? = requestPriorityManager
                .syncPauseStateMutableStateFlow
                .filter { state: PhotosState ->
                    state is IdlePauseState ||
                            state is FavouritesSyncPauseState ||
                            state is SmartSuggestionsSyncPauseState
                }.firstOrNull()

            val hasProcessing = hasAnyProcessing()
            // hasProcessing is passed as isFinished, so an active SyncPauseState makes this log
            // report and clear the state.
            logSearchState(this, hasProcessing)

            if (state != null) {
                startSyncMode(mode)
                Logger.getInstance().logWithTag(
                    "Smart_ImageSyncHelper",
                    "$mode started while current state is $state"
                )
            } else {
                Logger.getInstance().logWithTag(
                    "Smart_ImageSyncHelper",
                    "$mode not needed as current state is "
                )
                // Both branches start the same sync mode; only the log line differs.
                startSyncMode(mode)
            }

            commonSPManager.reIndexTriggered()
            // startAestheticsJob returns only when all three jobs have completed, so grouping
            // starts after extraction ends.
            startAestheticsJob()
            startGroupingJob(images, hasProcessing)
        }
    }

    private fun updateImageList(images: List<SystemImage>) {

        loggingHelper.narrateConsoleError {
            // Launched on GlobalScope so the flow collector does not wait for the diff; the work
            // runs independently of the caller's cancellation.
            GlobalScope.launch(Dispatchers.IO) {

                val prevImages = commonSPManager.getImages()

                // New means no previous entry with the same id and dateModified, so a modified
                // image also counts as new; e.g. previous {1@10} and current {1@12, 2@5} give two
                // new images and one modified.
                val newImages = images.filter { image ->
                    prevImages.none { prevImage ->
                        prevImage.id == image.id && prevImage.dateModified.toLong() == image.dateModified.toLong()
                    }
                }

                (newImages.size > 500).letTrue {
                    Logger.getInstance().logWithTag(
                        "Smart_ImageSyncHelper",
                        "13726 user granted permission"
                    )
                }

                Logger.getInstance().logWithTag(
                    "Smart_ImageSyncHelper",
                    "13726 detected ${newImages.size} new images"
                )

                // The current list replaces the stored one; prevImages was read earlier, so the
                // modified check below still compares against the old list.
                commonSPManager.setImages(images)

                val modifiedImages = images.filter { image ->
                    prevImages.any { prevImage ->
                        prevImage.id == image.id && prevImage.dateModified.toLong() != image.dateModified.toLong()
                    }

                }
                if (modifiedImages.isNotEmpty()) {
                    loggingHelper.logBreadCrumb(
                        BreadCrumb(
                            message = "Modified images ${modifiedImages.size} detected",
                            level = BreadCrumb.Level.WARNING
                        ), object : Exception() {})
                }

            }
        }

    }

    private suspend fun startGroupingJob(
        images: List<SystemImage>,
        hasProcessing: Boolean,
    ) {
        GroupSystemImages(images).runSuspend()
        // Logs with the caller's context, so the launched log is a child of the current job.
        logSearchState(CoroutineScope(coroutineContext), hasProcessing)
    }

    /**
     * PICKER and APP resync when the table is empty or its count differs, e.g. 120 stored and 120
     * images gives false; WORK_MANAGER always syncs.
     */
    fun canSyncImages(images: List<SystemImage>) = when (mode) {
        SyncMode.PICKER, SyncMode.APP -> {
            smartImageDao.getImageCount() == 0 || images.size != smartImageDao.getImageCount()
        }

        SyncMode.WORK_MANAGER -> true
    }

    private suspend fun startSyncMode(syncMode: SyncMode) {
        when (syncMode) {
            SyncMode.PICKER, SyncMode.APP -> {
                Logger.getInstance()
                    .logWithTag("Smart_ImageSyncHelper", "starting sync mode refresh")
                // In PICKER and APP mode, background work is scheduled only when the system image
                // table is empty.
                if (systemImageDao.getAllImages().isEmpty()) {
                    systemImageDao.deleteAll()
                    BackgroundWorkManager.scheduleSmartSuggestionsSyncSequentially(context)
                }

            }

            SyncMode.WORK_MANAGER -> {
                StartWorkManagerJob().run()
            }
        }
    }

    /**
     * supervisorScope keeps a failure in one job from cancelling the others.
     */
    private suspend fun startAestheticsJob() = supervisorScope {
        launch { CollectImagesJob().run() }
        launch { QueryImagesJob().run() }
        launch { CollectVideosJob().run() }
    }

    inner class GroupSystemImages(val images: List<SystemImage>) {

        suspend fun runSuspend() {

            val groupTrace = performance.newTrace("system_image_grouping")
            groupTrace.start()

            var grouped = 0
            var clusters = 0

            // Faceless groups are skipped only in PICKER mode with a smart filter whose
            // removeDuplicates is true; a null flag counts as false.
            val skipNoFaces = when (mode) {
                SyncMode.WORK_MANAGER, SyncMode.APP -> false
                SyncMode.PICKER -> filter.smart?.removeDuplicates.orFalse()
            }

            val groupHelper = SmartGroupingHelper(context, ignoredImageDao)
            try {
                groupHelper.processGroupSubsets(images).collect { (groups, ungrouped) ->

                    val filteredGroups = if (skipNoFaces) groups.filter {
                        // An Exact count keeps the group only above zero; an Unknown count always
                        // keeps it.
                        when(it.faceCount) {
                            is SmartGroup.FaceCount.Exact -> it.faceCount.value >0
                            is SmartGroup.FaceCount.Unknown -> true
                        }
                    } else groups

                    // Picker groups keep their own clusterId; otherwise ids are assigned in order,
                    // e.g. counter at offset+1 with three groups gives offset+1..offset+3 and
                    // leaves offset+4.
                    val batchList = (if (mode == SyncMode.PICKER) filteredGroups else filteredGroups.map { sGroup ->
                        sGroup.apply { this.clusterId = assignClusterId }.also {
                            assignClusterId++
                        }
                    })

                    smartImageDao.insertAll(batchList)

                    // grouped counts every group and ungrouped image before face filtering;
                    // clusters counts only what was inserted.
                    grouped += groups.size + ungrouped.size
                    clusters += batchList.size
                }
            } catch (e: CancellationException) {
                groupHelper.clearItems()
                throw e
            }
            // Metrics are written on every run, even when the traces are left unstopped.
            groupTrace.putMetric("image_count", grouped.toLong())
            groupTrace.putMetric("group_count", clusters.toLong())
            fullTrace.putMetric("image_count", grouped.toLong())
            fullTrace.putMetric("group_count", clusters.toLong())

            // The traces are stopped only if at least one image was processed; the full-cycle
            // trace only once it has been started.
            if (grouped > 0) {
                groupTrace.stop()
                if (fullTrace.state != Trace.State.INITIALISED)
                    fullTrace.stop()
            }

        }

    }

    inner class CollectImagesJob() {

        suspend fun run() {
            // Each result from aestheticsHelper.listen(1) is written back through systemImageDao.
            aestheticsHelper.listen(1).collect {
                systemImageDao.insert(it)
            }
        }
    }

    inner class QueryImagesJob() {

        suspend fun run() {
            // Emissions are collected and discarded; run returns when the flow completes.
            dominantColorExtractor.listen().collect {
            }
        }

    }

    inner class CollectVideosJob() {

        suspend fun run() {
            videoMetaHelper.listen(4).collect {
                systemVideoDao.insert(it)
            }
            // Reached only after the video metadata flow completes.
            Logger.getInstance().logWithTag(
                "Smart_ImageSyncHelper",
                "stopped listening video meta data extraction"
            )
        }

    }

    inner class StartWorkManagerJob() {

        suspend fun run() {
            BackgroundWorkManager.scheduleSmartSuggestionsSyncSequentially(context)
        }
    }


    private suspend fun getLastSmartImage(): SmartImage? {
        // Picks the last entry of the date-ordered suggestions after filteredSuggestions; null
        // when none remain.
        return smartImageDao.getAllSuggestionsByDate().filteredSuggestions().lastOrNull()
    }

    private fun hasAnyProcessing(): Boolean {
        // Reads the current value without suspending; only a SyncPauseState counts as processing.
        val refreshState = requestPriorityManager.syncPauseStateMutableStateFlow.value
        val hasProcessing = refreshState is SyncPauseState
        return hasProcessing
    }

    fun reIndex(): Boolean {
        imageResizeHelper.clearAll()
        systemImageDao.reIndex()
        loggingHelper.logAmplitudeEvent(AmplitudeEvents.OnBoardingTriggered)
        // Clearing the flag lets the next finished search state be sent to analytics.
        commonSPManager.setLocalSuggestionsServedAsLastSearchFilter(false)
        Logger.getInstance()
            .logWithTag("Smart_ImageSyncHelper", "image fingerprint cleared")
        // Returns whatever BackgroundWorkManager reports for triggering the sync.
        return BackgroundWorkManager.triggerSmartImageSync(context)
    }
}
