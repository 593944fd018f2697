/*
 * Holds the state of a screen that offers groups of gallery images as candidate entries, and lets
 * the user dismiss a group or add it straight into a trip. Creation starts an image sync, and
 * startSuggestionJob then collects resolved address groups into suggestionsState, keeping only
 * groups with more than one image. Dismiss and quick-add both go through removeSuggestion, which
 * filters the item out of the current list. Quick-add also publishes the created entry and its
 * trip through selectedEntryState. setTripFilter stores the filter flag, re-syncs images when the
 * flag changed, and restarts the collecting job.
 */
package app.addentry

import android.content.Context
import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EntryPoint
import app.base.SafeStateFlow
import app.data.image.SmartImageSyncHelper
import app.geocode.LocationAddressResolver
import app.journal.EntryHelper
import app.journal.TripHelper
import app.media.MediaPermissions
import app.profile2.SuggestionRepository
import app.res2.StringResourceIds
import app.resources6.StringIds
import app.share2.PluralFormatter
import app.ui.DateFormatter
import app.ui.SessionPrefs
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.mapData
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Analytics events from this class are named "EntrySuggestions" and carry an entry_point property,
 * which is "talretor" or "tab".
 */
@HiltViewModel
class EntrySuggestionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fetchSuggestionsUseCase: LocationAddressResolver,
    private val imageSyncHelper: SmartImageSyncHelper,
    val entryHelper: EntryHelper,
    val tripHelper: TripHelper,
    private val repo: SuggestionRepository,
    private val commonSPManager: SessionPrefs,
    private val photoPermissionHelper: MediaPermissions,
    private val savedStateHandle: SavedStateHandle,
    private val trackingHelper: EventTracker
) : ViewModel(), Trackable {
    override fun getEventName(): String = "EntrySuggestions"
    /**
     * This is null when the screen is opened without a trip id; both currentTrip and
     * getEntryPointName branch on that.
     */
    private val localTripId: Int? = savedStateHandle["localTripId"]
    val isFromTimeline: Boolean = savedStateHandle["isFromTimeline"] ?: false

    override fun getTracker(): EventTracker = trackingHelper

    override fun getProperties(): Map<String, Any> = mapOf(
            "entry_point" to getEntryPointName()
        )

    private var syncJob: Job? = null
    /**
     * The state starts as Loaded with an empty list, so the tutorial flags show before any
     * suggestion arrives. The trip filter starts on only if image permissions are already granted.
     */
    private val suggestionsState = SafeStateFlow<UiState<AddEntryScreenUiModel>>(UiState.Loaded(
        AddEntryScreenUiModel(
            emptyList(),
            showPrivacyDismissTip = !commonSPManager.onlyVisibleSuggestionDismiss,
            showSwipeToAddOnboarding = !commonSPManager.swipeToAddOnboardingDismiss,
            hasTripFilter = photoPermissionHelper.hasImagePermissions(context),
            isFromTimeline = isFromTimeline
        )
    ))

    val uiState = suggestionsState.asStateFlow()
    /**
     * A trip id from the saved state takes priority; otherwise the user's current trip is used.
     * This may be null. It is read at each use: the main screen creates this tab with its others,
     * before the signed-in user's trips are stored.
     */
    private fun currentTrip() = localTripId?.let { tripHelper.getTrip(it) } ?: tripHelper.getCurrentUserTrip()

    init {
        //On creation, we sync gallery images
        syncImages()


    }

    fun getCurrentTrip(): LocalTripItem? {
        return currentTrip()
    }

    /**
     * This stays null until a quick add creates an entry; it then holds that entry paired with the
     * trip it was saved into.
     */
    val selectedEntryState = MutableStateFlow<Pair<LocalEntryItem, LocalTripItem>?>(null)
    val quickAddState = selectedEntryState.asStateFlow()

    fun clearState() = suggestionsState.resetState(null)

    /**
     * This calls the repository with the group first and then filters the list. Equality decides
     * what is removed, so every equal item goes, and a suggestion that is not in the list leaves
     * it unchanged.
     */
    suspend fun removeSuggestion(suggestion: AddEntrySuggestionUiModel) {

        repo.loadSuggestionFor(suggestion.group)

        suggestionsState.update {
            it.mapData { data ->
                data.copy(suggestions = data.suggestions.filter { s -> s != suggestion })
            }
        }
    }

    /**
     * This swaps the list while keeping the state kind for errors. Any other state that has data
     * becomes Loaded; for example, Loading(data) turns into Loaded(data with the new items). A
     * state without data is kept as it is, so the items are dropped.
     */
    private val suggestionsUpdater = FlowCollector<List<AddEntrySuggestionUiModel>> { items ->
        suggestionsState.update {
            when {
                it is UiState.Error -> UiState.Error(it.error, it.data!!.copy(suggestions = items))
                it.data != null -> UiState.Loaded(it.data!!.copy(suggestions = items))
                else -> it
            }
        }
    }

    /**
     * The getter builds a new flow on each access. Groups with one image are dropped and groups
     * with two or more are kept. Equal consecutive lists are not re-emitted.
     */
    private val suggestionsFlow
        get() = fetchSuggestionsUseCase.observeAddresses()
            .map { groups ->
                groups.filter { g -> g.images.size > 1 }
                    .map { g ->
                    AddEntrySuggestionUiModel(
                        group = g,
                        formattedDateAndTime = buildSubtitleWithDate(g),
                        countText = buildSubtitle(g)
                    )
                }
            }
            .distinctUntilChanged()

    /**
     * With 3 images, the formatter receives both the singular and the plural string, each filled
     * with "3", and a count of 3. The location is appended after a comma only when it is not
     * blank.
     */
    fun buildSubtitle(group: SuggestedSystemImagesGroup): String =
        buildString {
            append(PluralFormatter.formatPlural(context.getString(
                StringResourceIds.main_count_photo, group.images.size.toString()),context.getString(StringResourceIds.main_count_photos,group.images.size.toString()), group.images.size))
            getLocationText(group).takeIf { it.isNotBlank() }?.let { append(", $it") }
        }

    /**
     * This returns an empty string when the group has no location name.
     */
    fun getLocationText(group: SuggestedSystemImagesGroup) =
        group.locationName?.let { name->context.getString(StringIds.location_in_X,name) } ?: ""


    fun getSuggestionSource(): EntryPoint {
        return if(isFromTimeline) EntryPoint.TALRETOR_SUGGESTION_QUICK else EntryPoint.TAB_SUGGESTION_QUICK
    }
    /**
     * When there is no location, the result ends with a trailing space after the date.
     */
    fun buildSubtitleWithDate(group: SuggestedSystemImagesGroup): String = "${DateFormatter.formatDateAndTime(context, group.startDate)} ${getLocationText(group)}"


    fun getEntryPointName(): String{
        // A trip id passed in the saved state marks entry from a talretor; without one the screen
        // counts as opened from the tab.
        return if (localTripId != null) "talretor" else "tab"
    }

    fun startSuggestionJob(){
        // A new collector starts only when there is no job yet, or the previous one has finished
        // or been cancelled, so two collectors never update the state at once.
        if(syncJob?.isActive == true) return
        syncJob = loadSuggestions()
    }

    /**
     * The first emission already turns Loading into Loaded through suggestionsUpdater.
     * finishLoading runs only once the address flow completes.
     */
    private fun loadSuggestions() = suggestionsState.launchInScope(Dispatchers.IO) {
        suggestionsState.startLoading()
        suggestionsFlow.collect(suggestionsUpdater)
        suggestionsState.finishLoading()
    }

    fun dismissPrivacyTutorial() = viewModelScope.launch(Dispatchers.IO) {
        // The state is updated before the preference is written, so the tip disappears without
        // waiting for storage.
        suggestionsState.update {
            it.mapData { data -> data.copy(showPrivacyDismissTip = false) }
        }
        commonSPManager.setOnlyVisibleSuggestionDismiss(true)

        trackingHelper.trackNonInteractionEventWithProperties(
            action = CommonConst.ANALYTICS_ACTION_BUTTON,
            label = "dismiss_tutorial",
            properties = mapOf(
                "name" to "entry-suggestion-privacy"
            )
        )
    }

    fun dismissSwipeTutorial() = viewModelScope.launch(Dispatchers.IO) {
        suggestionsState.update {
            it.mapData { data -> data.copy(showSwipeToAddOnboarding = false) }
        }
        commonSPManager.setSwipeToAddOnboardingDismiss(true)

        trackingHelper.trackNonInteractionEventWithProperties(
            action = CommonConst.ANALYTICS_ACTION_BUTTON,
            label = "dismiss_tutorial",
            properties = mapOf(
                "name" to "entry-suggestion-swipe-to-add"
            )
        )
    }

    /**
     * Dismissing only removes the suggestion from the list and records an event; no entry is
     * created.
     */
    fun dismissSuggestion(suggestion: AddEntrySuggestionUiModel) = viewModelScope.launch(Dispatchers.IO) {

        removeSuggestion(suggestion)
        trackingHelper.trackNonInteractionEventWithProperties(
            action = CommonConst.ANALYTICS_ACTION_BUTTON,
            label = "dismiss_entry_suggestion",
            properties = mapOf(
                "entry_point" to getEntryPointName()
            )
        )

    }

    fun quickAddSuggestion(suggestion: AddEntrySuggestionUiModel) = viewModelScope.launch(Dispatchers.IO) {
        // Without a current trip, no entry is created and selectedEntryState stays as it was. The
        // suggestion is still removed and the event still tracked.
        getCurrentTrip()?.let { trip ->
            // Save the entry into the current trip
            val entry = entryHelper.createEntryTracked(
                pictures = suggestion.images,
                tripId = trip.localTripId,
                creationTimestamp = suggestion.endDate,
                location = suggestion.location,
                isQuiet = false,
                entryPoint = getSuggestionSource()
            )

            selectedEntryState.update { entry to trip }
        }

        // Remove suggestion from list
        removeSuggestion(suggestion)

        trackingHelper.trackNonInteractionEventWithProperties(
            action = CommonConst.ANALYTICS_ACTION_BUTTON,
            label = "quick_add_entry_suggestion",
            properties = mapOf(
                "entry_point" to getEntryPointName()
            )
        )
    }

    fun syncImages() {
        viewModelScope.launch(Dispatchers.IO) {
            //Sync gallery images
            imageSyncHelper.launchBookSync()

        }
    }

    fun setTripFilter(enable: Boolean) = suggestionsState.launchInScope(Dispatchers.IO) {
        suggestionsState.startLoading()
        // This compares against the old flag, so it must be read before the update below. For
        // example, a stored true with enable false gives a change, which triggers a re-sync.
        val hasChanged = suggestionsState.value.data?.hasTripFilter != enable
        suggestionsState.update {
            UiState.Loading(it.data?.copy(hasTripFilter = enable))
        }
        if(hasChanged){
            syncImages()
            // This suspends until the sync helper emits its next shared event, so suggestions are
            // collected after the re-sync rather than from stale images.
            imageSyncHelper.sharedEvents.first()
        }
        // The old job is cancelled and awaited so that startSuggestionJob finds it inactive and
        // starts a new one. The new job is then joined before loading is marked finished.
        syncJob?.cancelAndJoin()
        startSuggestionJob()
        syncJob?.join()

        suggestionsState.finishLoading()
    }
}
