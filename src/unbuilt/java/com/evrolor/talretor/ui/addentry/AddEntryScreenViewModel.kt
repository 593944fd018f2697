/*
 * Backs a screen that turns groups of images into suggested entries and lets the user quick-add or
 * dismiss them and hide two tips. An image sync starts on creation. loadSuggestionsIfNeeded then
 * collects the use case's flow into uiState, keeping only groups with more than one image and
 * giving each a localized title and description. Dismiss and quick-add both remove the group
 * through the repository and from the shown list. Quick-add also creates an entry on currentTrip
 * and publishes it with that trip on selectedEntryTripFlow. updateHasPermissions stores the new
 * permission, waits for a sync if it changed, then restarts the load.
 */
package com.evrolor.talretor.ui.addentry

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.helpers.PluralFormatter
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.SuggestionGroup
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.helpers.TripHelper
import entries.EntryHelper
import flows.UiStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permissions.PhotoPermissionHelper
import repositories.EntryRepository
import shared.CommonSpManager
import shared.DateFormatter
import sources.SuggestionQuickSource
import suggestions.Suggestion
import suggestions.SuggestionsState
import tracking.Trackable
import tracking.TrackingHelper
import usecases.FetchSuggestionsUseCase

class AddEntryScreenViewModel(
    private val context: Context,
    private val fetchSuggestionsUseCase: FetchSuggestionsUseCase,
    private val imageSyncHelper: ImageSyncHelper,
    private val entryHelper: EntryHelper,
    private val tripHelper: TripHelper,
    private val repo: EntryRepository,
    private val commonSPManager: CommonSpManager,
    private val photoPermissionHelper: PhotoPermissionHelper,
    private val savedStateHandle: SavedStateHandle,
    override val trackingHelper: TrackingHelper,
) : ViewModel(), Trackable {

    override val analyticsName = "EntrySuggestions"

    override val analyticsProperties: Map<String, Any>
        get() = mapOf("entry_point" to entryPointName)

    /**
     * "talretor" when opened for a given trip id, "tab" otherwise. This is independent of
     * isFromTimeline, which picks the quick source.
     */
    val entryPointName: String
        get() = if (localTripId != null) "talretor" else "tab"

    /**
     * Picks the quick source passed to createEntryFromSuggestion, keyed on isFromTimeline rather
     * than on localTripId.
     */
    private val suggestionQuickSource: SuggestionQuickSource
        get() = if (isFromTimeline) SuggestionQuickSource.TALRETOR_SUGGESTION_QUICK else SuggestionQuickSource.TAB_SUGGESTION_QUICK

    /**
     * Read once from saved state; null makes the entry point "tab" and lets currentTrip fall back
     * to tripHelper.getCurrentTrip().
     */
    private val localTripId: Int? = savedStateHandle["localTripId"]
    private val isFromTimeline: Boolean = savedStateHandle["isFromTimeline"] ?: false

    /**
     * Kept so loadSuggestionsIfNeeded never starts a second collection while one is active, and so
     * updateHasPermissions can cancel and rejoin it.
     */
    private var suggestionsJob: Job? = null

    /**
     * Starts as a success with an empty list; the tip flags are the inverse of the stored "seen"
     * preferences, and photo permission is checked once here.
     */
    private val uiState = UiStateFlow<SuggestionsState>(
        UiState.UiStateSuccess(
            SuggestionsState(
                suggestions = emptyList(),
                showOnlyVisibleToYouTip = !commonSPManager.isShowOnlyVisibleToYouTipSeen,
                showSwipeToAddTip = !commonSPManager.isSwipeToAddTipSeen,
                hasPhotoPermission = photoPermissionHelper.hasPhotoPermission(context),
                isFromTimeline = isFromTimeline
            )
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Stays null until a quick-add runs while currentTrip is non-null; each later quick-add
     * replaces the pair.
     */
    private val selectedEntryTripState = MutableStateFlow<Pair<LocalEntryItem, LocalTripItem>?>(null)
    val selectedEntryTripFlow = selectedEntryTripState.asStateFlow()

    /**
     * Initializers and init blocks run in textual order, so this sync is launched before
     * currentTrip below is resolved.
     */
    init {
        syncImages()
    }

    /**
     * Resolved once; an explicit trip id wins, but if TripHelper.find gives null for it the
     * current trip is used instead.
     */
    val currentTrip: LocalTripItem? = localTripId?.let { TripHelper.find(it) } ?: tripHelper.getCurrentTrip()

    /**
     * The tip is hidden in the UI before it is stored as seen; in a non-success state only the
     * preference and the event are written.
     */
    fun onShowOnlyVisibleToYouClick() = viewModelScope.launch(Dispatchers.Default) {
        uiState.update {
            if (it is UiState.UiStateSuccess) {
                UiState.UiStateSuccess(it.data!!.copy(showOnlyVisibleToYouTip = false))
            } else it
        }
        commonSPManager.setShowOnlyVisibleToYouTipSeen(true)
        trackingHelper.trackEvent("button", "dismiss_tutorial", mapOf("name" to "entry-suggestion-privacy"))
    }

    /**
     * Same order as the privacy tip: hide in the UI if in success, then persist, then track.
     */
    fun onShowSwipeToAddClick() = viewModelScope.launch(Dispatchers.Default) {
        uiState.update {
            if (it is UiState.UiStateSuccess) {
                UiState.UiStateSuccess(it.data!!.copy(showSwipeToAddTip = false))
            } else it
        }
        commonSPManager.setSwipeToAddTipSeen(true)
        trackingHelper.trackEvent("button", "dismiss_tutorial", mapOf("name" to "entry-suggestion-swipe-to-add"))
    }

    fun onSuggestionDismiss(
        suggestion: Suggestion,
    ) = viewModelScope.launch(Dispatchers.Default) {
        dismissSuggestionFromList(suggestion)
        trackingHelper.trackEvent(
            action = "button",
            label = "dismiss_entry_suggestion",
            properties = mapOf("entry_point" to entryPointName)
        )
    }

    fun onSuggestionQuickAdd(
        suggestion: Suggestion,
    ) = viewModelScope.launch(Dispatchers.Default) {
        // With no current trip nothing is created and selectedEntryTripState is untouched, yet the
        // suggestion is still dismissed and tracked.
        currentTrip?.let { trip ->
            val entryItem = entryHelper.createEntryFromSuggestion(
                suggestion.images,
                trip.id,
                suggestion.startTime,
                suggestion.location,
                suggestionQuickSource
            )
            selectedEntryTripState.update { entryItem to trip }
        }
        dismissSuggestionFromList(suggestion)
        trackingHelper.trackEvent(
            action = "button",
            label = "quick_add_entry_suggestion",
            properties = mapOf("entry_point" to entryPointName)
        )
    }

    /**
     * The repository call comes first; the list is then filtered by equality, so every entry equal
     * to the suggestion goes, and only success states change.
     */
    private suspend fun dismissSuggestionFromList(suggestion: Suggestion) {
        repo.dismissGroup(suggestion.group)
        uiState.update {
            if (it is UiState.UiStateSuccess) {
                it.data!!.let { newData ->
                    UiState.UiStateSuccess(newData.copy(suggestions = newData.suggestions.filter { it != suggestion }))
                }
            } else it
        }
    }

    /**
     * Example: with one image the singular string is chosen, with two the plural. ", " plus the
     * location suffix is appended only when that suffix is non-blank, so with no locationName the
     * description is the count string alone.
     */
    private fun SuggestionGroup.buildDescription(): String {
        val countString = images.size.let { count ->
            PluralFormatter.format(
                singular = context.getString(R.string.main_count_photo, count.toString()),
                plural = context.getString(R.string.main_count_photos, count.toString()),
                quantity = count
            )
        }
        val locationString = buildLocationSuffix().ifBlank { null }?.let { ", $it" } ?: ""
        return "$countString$locationString"
    }

    private fun SuggestionGroup.buildLocationSuffix(): String {
        return locationName?.let { context.getString(R.string.location_in_X, it) } ?: ""
    }

    /**
     * Date, a space, then the location suffix; with no locationName the title ends in a trailing
     * space.
     */
    private fun SuggestionGroup.buildTitle(): String {
        return "${DateFormatter.formatDate(context, startDate)} ${buildLocationSuffix()}"
    }

    /**
     * isActive != true covers a null job as well as a finished or cancelled one, so a new load
     * starts in all three cases.
     */
    fun loadSuggestionsIfNeeded() {
        if (suggestionsJob?.isActive != true) {
            suggestionsJob = loadSuggestionsInternal()
        }
    }

    private fun loadSuggestionsInternal() = uiState.launch(this, Dispatchers.Default) {
        uiState.startLoading()
        // For each emission, a Loaded state keeps its error and gets the new list. Any other state
        // that has data becomes a success with the new list. A state without data is left as it
        // is.
        fetchSuggestionsUseCase.fetch()
            .map {
                // Groups with zero or one image never become suggestions. distinctUntilChanged
                // below skips an emission equal to the previous mapped list.
                it
                    .filter { it.images.size > 1 }
                    .map { suggestionGroup ->
                        Suggestion(
                            group = suggestionGroup,
                            title = suggestionGroup.buildTitle(),
                            description = suggestionGroup.buildDescription()
                        )
                    }
            }
            .distinctUntilChanged()
            .collect { suggestions ->
                uiState.update { state ->
                    (state as? UiState.Loaded)?.let { UiState.Loaded(it.error, it.data!!.copy(suggestions = suggestions)) }
                        ?: state.data?.copy(suggestions = suggestions)
                            ?.let { UiState.UiStateSuccess(it) }
                        ?: state
                }
            }
        // Reached only when the flow completes; if the job is cancelled, collect throws and
        // loading is not stopped here.
        uiState.stopLoading()
    }

    private fun syncImages() {
        viewModelScope.launch(Dispatchers.Default) {
            imageSyncHelper.syncImages()
        }
    }

    /**
     * isDiff is taken before the state is replaced, and a null data also counts as a change. The
     * state becomes empty while keeping its data, with the new permission.
     */
    fun updateHasPermissions(hasPermissions: Boolean) = uiState.launch(this, Dispatchers.Default) {
        uiState.startLoading()
        val isDiff = uiState.value.data?.hasPhotoPermission != hasPermissions

        uiState.update {
            UiState.UiStateEmpty(it.data?.copy(hasPhotoPermission = hasPermissions))
        }

        if (isDiff) {
            syncImages()
            // Suspends until the sync state flow emits once, so the reload below runs after that
            // first emission.
            imageSyncHelper.observeSyncState().first()
        }

        // Restart loading so suggestions reflect the new permission state
        suggestionsJob?.cancelAndJoin()
        // cancelAndJoin has just left any previous job inactive, so this call starts a fresh
        // collection.
        loadSuggestionsIfNeeded()
        // Waits for the new collection to end before stopLoading; while the flow keeps emitting,
        // this coroutine stays suspended.
        suggestionsJob?.join()

        uiState.stopLoading()
    }

    /**
     * Sets the error to null and leaves the suggestions and flags as they are.
     */
    fun clearError() {
        uiState.setError(null)
    }

}
