/*
 * Drives a capture screen that shows a trip's open tasks, its entries from the last day, entry
 * counts, a daily quote and whether image permissions are granted. Every refresh goes through
 * loadUiState. It resolves the trip from the current model, syncs that trip's tasks under a mutex,
 * splits the new tasks by age and publishes a Loaded state. When no trip resolves, it publishes an
 * Error that keeps the previous model. Status changes, trip switches and permission checks each
 * end by joining a load, so the screen picks up their effect. The task being worked on is kept in
 * the SavedStateHandle, and completing it emits a CreatedEntry on a separate flow until that flow
 * is reset.
 */
package velsavan

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.SafeStateFlow
import app.data.image.SmartImageSyncHelper
import app.gallery.ErrorDisplayable
import app.geocode.GetLocalTripItemsUseCase
import app.geocode.ReverseGeocoder
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.location.toPlaceName
import app.media.MediaPermissions
import app.resources6.StringIds
import app.trips.TaskSaver
import app.trips.TripEntryResolver
import app.trips.TripTaskSyncer
import analytics.EventTracker
import analytics.Trackable
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.domain.tasks.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random
import model.OrderStatus
import org.joda.time.LocalDateTime
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CaptureViewModel @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context,
    private val fetchTasks: TripTaskSyncer,
    private val fetchAllLocalTrips: GetLocalTripItemsUseCase,
    private val fetchTripForTasks: TripEntryResolver,
    private val changeTaskStatus: TaskSaver,
    private val reverseGeocodingUseCase: ReverseGeocoder,
    private val entryHelper: EntryHelper,
    private val photoPermissionHelper: MediaPermissions,
    private val intentHelper: AppNavigator,
    private val imageSyncHelper: SmartImageSyncHelper,
    private val trackingHelper: EventTracker,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), Trackable {

    /**
     * Starts as Content with no model, so until a load succeeds getCurrentTrip returns null and
     * loadUiState passes a null trip to the resolver.
     */
    private val uiState: SafeStateFlow<UiState<UiModel>> = SafeStateFlow(UiState.Content(null))
    private val uiStateFlow = uiState.asStateFlow()

    // Task in work, restored from the saved state
    private val savedTaskInWork: StateFlow<Task?> = savedStateHandle.getStateFlow(
        "taskInWork",
        null,
    )

    /**
     * Separate from the saved task: it holds the entry built by completeTask and keeps it until
     * resetTaskInWorkFlow, so the UI can react once to a completion.
     */
    private val taskInWorkMutable = MutableStateFlow<CreatedEntry?>(null)
    private val taskInWorkFlow = taskInWorkMutable.asStateFlow()

    init {
        // Image sync starts as soon as the view model is created and runs alongside any load.
        syncImages()
    }

    private fun syncImages() {
        viewModelScope.launch(Dispatchers.IO) {
            imageSyncHelper.launchBookSync()
        }
    }

    fun clearTaskInWork() {
        // Clears only the saved task; a CreatedEntry already on taskInWorkFlow stays until
        // resetTaskInWorkFlow.
        saveTaskInWork(null)
    }

    /** Updates the status of the task.
     */
    fun updateTaskStatus(task: Task, status: OrderStatus) = this.uiState.launchInScope {
        // Loading stays on from the save until the reload joined below has published its state.
        uiState.startLoading()

        // The task sync of a load writes back the tasks it read, so the status is saved between
        // syncs, never during one.
        tasksLock.withLock { changeTaskStatus.saveTask(task, status) }
        trackingHelper.trackNonInteractionEventWithProperties(
            "trigger", "task_interaction", mapOf(
                "completion-status" to status.value, "task-type" to task.type.value,
            )
        )
        // A load still running may have read the tasks before this save: it ends first, so the
        // load joined here reads the saved status.
        loadJob?.join()
        // The previous load has ended by now, so this call starts a fresh job whose task sync
        // reads the new status.
        loadUiState().join()
        uiState.stopLoading()
    }

    fun resetTaskInWorkFlow() {
        taskInWorkMutable.value = null
    }

    fun getTaskInWorkFlow(): StateFlow<CreatedEntry?> {
        return taskInWorkFlow
    }

    fun getIntentHelper(): AppNavigator {
        return intentHelper
    }

    /**
     * Null until a load has produced a model.
     */
    fun getCurrentTrip(): LocalTripItem? {
        return uiState.value.model?.trip
    }

    fun getStateFlow() = uiStateFlow

    /**
     * The latest load; while it is active, loadUiState hands it back, so concurrent callers share
     * one load.
     */
    private var loadJob: Job? = null

    /**
     * Keeps the task sync in loadUiState and the save in updateTaskStatus from running at the same
     * time.
     */
    private val tasksLock = Mutex()

    fun loadUiState(): Job {
        // A call during a running load returns that job, and the job keeps whatever trip it had
        // already read.
        if (loadJob?.isActive == true) {
            return loadJob!!
        }

        this.loadJob = this.uiState.launchInScope {
            uiState.startLoading()
            uiState.update { state ->
                val currentTripItem = state.model?.trip

                // The trip comes from the current model, so setTrip writes the trip into the model
                // before loading. A null result means no trip, shown as NoJournalPrompt with the
                // old model kept.
                val tripWithPreviousTrip = fetchTripForTasks.resolveAdjacentPair(currentTripItem)

                if (tripWithPreviousTrip == null) {
                    return@update UiState.Error(NoJournalPrompt(), data = state.model)
                }

                val (currentTrip, entries) = tripWithPreviousTrip

                // The sync runs under the lock so it cannot interleave with a status save.
                val tasksOfThisTrip = tasksLock.withLock { fetchTasks.syncTripItem(currentTrip) }

                // Sort by date. When opening capture, the latest should be on top
                val filteredTasks =
                    tasksOfThisTrip
                        .filter { it.status == OrderStatus.NEW }
                        // Prioritize newest
                        .sortedByDescending { it.createdAt }

                // 1000*60*60*24 is 86,400,000 ms, so an entry created 30 hours ago is dropped.
                // Only LocalEntryItem entries stay, each with its media contents loaded.
                val todaysEntries = entries
                    .filter { it.createdAt > System.currentTimeMillis() - 1000 * 60 * 60 * 24 } // Last 24h
                    .filterIsInstance<LocalEntryItem>()
                    .map {
                        UiEntryItem(it, entryHelper.getEntryMediaContents(it.localId))
                    }

                // Split at 48 hours (172,800,000 ms): a task created 10 hours ago goes to recent,
                // one created 3 days ago to fading. Every item starts its own geocoding through
                // createUiTaskState.
                val activeTasks =
                    filteredTasks
                        // Show new tasks
                        .filter { task -> task.createdAt > System.currentTimeMillis() - 1000 * 60 * 60 * 48 } // Last 48h
                        .map { task -> createUiTaskState(task) }

                val fadingTasks =
                    filteredTasks
                        .filter { task -> task.createdAt <= System.currentTimeMillis() - 1000 * 60 * 60 * 48 } // More than 48h
                        .map { task -> createUiTaskState(task) }

                val allTrips = fetchAllLocalTrips.getLocalTrips()

                // total counts every entry of the trip, and withText counts those with a non-blank
                // title or body. today counts only the LocalEntryItem entries of the last 24
                // hours, so it can be lower than total.
                val statistics = TripStatistics(
                    total = entries.size,
                    withText = entries.count { !(it.body.isBlank() && it.title.isBlank()) },
                    today = todaysEntries.size,
                )

                val model = UiModel(
                    activeTasks,
                    fadingTasks,
                    allTrips,
                    currentTrip,
                    statistics,
                    todaysEntries,
                    getQuoteOfTheDayText(),
                    photoPermissionHelper.hasImagePermissions(context),
                )

                UiState.Loaded(model)
            }

            uiState.stopLoading()
        }

        return loadJob!!
    }

    private fun getQuoteOfTheDayText(): String {
        // Ten strings seeded by day of year (1 to 366): every call on the same day picks the same
        // quote, and the same day number in another year repeats it.
        val quotes = arrayOf(
            context.getString(StringIds.blog_task_quoteofday_1),
            context.getString(StringIds.blog_task_quoteofday_2),
            context.getString(StringIds.blog_task_quoteofday_3),
            context.getString(StringIds.blog_task_quoteofday_4),
            context.getString(StringIds.blog_task_quoteofday_5),
            context.getString(StringIds.blog_task_quoteofday_6),
            context.getString(StringIds.blog_task_quoteofday_7),
            context.getString(StringIds.blog_task_quoteofday_8),
            context.getString(StringIds.blog_task_quoteofday_9),
            context.getString(StringIds.blog_task_quoteofday_10),
        )

        // Seeded pick: the same seed yields the same quote
        return quotes.random(Random(LocalDateTime.now().dayOfYear))
    }

    /**
     * Reads the task from saved state, so it still works after the process is recreated, and does
     * nothing when no task is saved. It waits for the status update and its reload before emitting
     * the CreatedEntry with the entry's media. The saved task is not cleared here.
     */
    fun completeTask(localEntryId: Int) = uiState.launchInScope(Dispatchers.IO) {
        val task = savedTaskInWork.value
        if (task != null) {
            updateTaskStatus(task, OrderStatus.COMPLETED).join()
            taskInWorkMutable.value = CreatedEntry(
                localEntryId,
                entryHelper.getEntryMediaContents(localEntryId),
                task,
            )
        }
    }

    fun setTrip(trip: LocalTripItem) {
        // An Error stays an Error, with the new trip in its model. Other states become Loaded with
        // the new trip. With no model the state is unchanged, so the load gets no trip from it.
        this.uiState.update {
            when (it) {
                is UiState.Error -> UiState.Error(it.displayable, it.model?.copy(trip = trip))
                else -> it.model?.let { model -> UiState.Loaded(model.copy(trip = trip)) } ?: it
            }
        }
        // Load entries and tasks for this trip
        this.loadUiState()
    }

    /** Saves the task to continue its creation later.
     */
    fun setTaskInWork(task: Task) {
        saveTaskInWork(task)
    }

    /** Saves the task to continue its creation later.
     */
    private fun saveTaskInWork(task: Task?) {
        // Writing under the same key updates savedTaskInWork, which completeTask reads.
        savedStateHandle["taskInWork"] = task
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }

    /**
     * Reported as "Capture" with no extra properties.
     */
    override fun getEventName(): String {
        return "Capture"
    }

    override fun getProperties(): Map<String, Any>? {
        return null
    }

    /**
     * Returns the UiTask at once with a null place; a background coroutine fills place from the
     * first address emitted. Tasks lacking lat or lng keep a null place.
     */
    private fun createUiTaskState(task: Task): UiTask {
        val uiTask = UiTask(task)

        viewModelScope.launch(Dispatchers.IO) {
            val addressFlow = task.metadata
                ?.takeIf { it.lat != null }
                ?.takeIf { it.lng != null }
                ?.let { metadata ->
                    reverseGeocodingUseCase.observeAddress(
                        metadata.lat!!.toDouble(), metadata.lng!!.toDouble()
                    )
                }
                ?: return@launch

            // Only the first emission is used; a null address leaves place null.
            val place = addressFlow
                // Load
                .first()
                // Map to place
                ?.toPlaceName()

            // place is Compose state, so setting it here updates the UI without publishing a new
            // UiModel.
            uiTask.place.value = place
        }

        return uiTask
    }

    fun refreshPermissions(): Job = uiState.launchInScope(Dispatchers.IO) {
        uiState.startLoading()
        val hasPermission = photoPermissionHelper.hasImagePermissions(context)
        // With no model yet, null differs from either Boolean, so the first check counts as a
        // change and syncs images.
        val permissionChanged = uiState.value.model?.hasPermissions != hasPermission

        // The state becomes Content with the updated model as pending until the reload below
        // finishes.
        uiState.update { UiState.Content(pending = it.model?.copy(hasPermissions = hasPermission)) }

        // If the permission state changed, sync images first
        if (permissionChanged) {
            // Async flush images
            syncImages()
            // Wait for flush to complete
            imageSyncHelper.sharedEvents.first()
        }

        // When the permission changed, this reload starts only after the first sync event has
        // arrived.
        loadUiState().join()

        uiState.stopLoading()
    }

    companion object

    /**
     * Error shown when the resolver finds no trip: fixed English title and message, no icon.
     */
    class NoJournalPrompt : ErrorDisplayable {
        override fun getIcon(context: Context): Int? {
            return null
        }

        override fun getMessage(context: Context): String {
            return "Create your first journal to start capturing moments."
        }

        override fun getTitle(context: Context): String {
            return "No journal is active!"
        }
    }

    /**
     * recent holds NEW tasks under 48 hours old and fading the older NEW ones, both newest first.
     * trip is the resolved trip, which the model always carries.
     */
    data class UiModel(
        val recent: List<UiTask>,
        val fading: List<UiTask>,
        val allTrips: List<LocalTripItem>,
        val trip: LocalTripItem,
        val tripStatistics: TripStatistics,
        val todaysEntries: List<UiEntryItem>,
        val quoteOfTheDay: String,
        val hasPermissions: Boolean,
    )

    data class TripStatistics(
        val total: Int,
        val withText: Int,
        val today: Int,
    )

    data class UiEntryItem(
        val entry: LocalEntryItem,
        val contents: List<LocalEntryMediaContent>,
    )

    /**
     * place starts null and is filled later by createUiTaskState; media defaults to the task's own
     * media.
     */
    data class UiTask(
        val task: Task,
        val media: List<Any?>? = task.media,
        val place: MutableState<String?> = mutableStateOf(null),
    )

    /**
     * Built by completeTask from the saved task and the new entry's id and media.
     */
    data class CreatedEntry(
        val localEntryId: Int,
        val contents: List<LocalEntryMediaContent>,
        val task: Task,
    )
}
