/*
 * Holds the state of a profile's trip list: it loads trips through the loader, merges them into a
 * lasting list of Compose-observable items, and derives a filtered list from the search text and
 * the selected suggestions. All mutable screen data lives in one UiModel wrapped in a UiState.
 * Actions launched through launchInScope change that model's snapshot lists and states in place
 * instead of emitting a new model. A separate refreshing flow is raised by refresh(force = true)
 * and lowered whenever a non-loading state appears. Onboarding task suggestions are worked out for
 * each local trip and written back through the updater.
 */
package ui.triplist

import analytics.EventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.SafeStateFlow
import app.ui.DataRegistry
import app.ui.DateFormatter
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import customviews.TextFieldInput as TalretorTextFieldInput

@HiltViewModel
class ProfileTripsViewModel @Inject constructor(
    private val fetchTripsUseCase: TripListLoader,
    private val markSuggestionsDoneUseCase: TripItemUpdater,
    val trackingHelper: EventTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {


    /**
     * The id stored under EXTRA_USER_PROFILE is used to remove the profile from DataRegistry. A
     * missing or empty id, or an entry that is not a PublicProfileImpl, leaves this null, and
     * fetchTrips then receives a null userId.
     */
    private val userProfile: PublicProfileImpl? =
        savedStateHandle.get<String>(Const.EXTRA_USER_PROFILE)?.takeIf { it.isNotEmpty() }?.let { id ->
            DataRegistry.registry.remove(id) as? PublicProfileImpl
        }

    /**
     * Defaults to true when the extra is absent, which also makes init send the my-trips screen
     * event.
     */
    private val isMyProfile: Boolean = savedStateHandle[Const.EXTRA_IS_MY_PROFILE] ?: true
    private val following: Boolean = savedStateHandle["following"] ?: false

    /**
     * Becomes the initial value of the model's focusedTrip.
     */
    private val localTripId: Int? = savedStateHandle[CommonConst.EXTRA_LOCAL_TRIP_ID]

    /**
     * Set only by refresh(force = true) and set back to false by observeUiState.
     */
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()
    /**
     * Starts as Content holding empty lists, NEWEST order, an empty text input and no suggestions;
     * later steps fill these in place rather than replacing the model.
     */
    private val _tripsState = SafeStateFlow<UiState<UiModel>>(
        UiState.Content(
            UiModel(
                mutableStateListOf(),
                mutableStateListOf(),
                mutableStateOf(SortOrder.NEWEST),
                mutableStateOf(TalretorTextFieldInput()),
                mutableStateListOf(),
                mutableStateOf(localTripId),
                userProfile,
                isMyProfile
            )
        )
    )
    val tripsState: StateFlow<UiState<UiModel>> = _tripsState.asStateFlow()

    companion object {}

    init {
        // Runs before observeUiState starts collecting. Because tripsState is a StateFlow, the
        // collector still receives the latest state.
        refreshTrips()
        observeUiState()
        if (isMyProfile) {
            trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_MY_TRIPS)
        }
    }

    /**
     * Marks the state as loading, fetches and maps the trips, merges them into allTrips, and
     * rebuilds filteredTrips on the same model. The state is read once after the fetch; when it
     * holds no data, both steps are skipped but loading is still stopped.
     */
    fun refreshTrips() = _tripsState.launchInScope {
        _tripsState.startLoading()
        val trips =
            fetchTripsUseCase.fetchTrips(userId = userProfile?.userId, following = following).map()
        val state = _tripsState.value
        state.dataOrNull()?.let { uiModel ->
            syncTripsList(uiModel, trips)
        }
        state.dataOrNull()?.let { uiModel ->
            filterTrips(uiModel)
        }
        _tripsState.stopLoading()
    }

    /**
     * id, category, places and startDate are fixed at creation, while the other fields are
     * MutableState so that updateWith can change them in place. suggestedTask is only computed for
     * a LocalTripItem and is null otherwise.
     */
    fun TripItem.toUiTripItem() = UiTripItem(
        id = id,
        this.category,
        this.places,
        this.startDate,
        title = mutableStateOf(title),
        entriesCount = mutableIntStateOf(entryCount),
        coverGuid = mutableStateOf(pictureGuid),
        createDate = mutableLongStateOf(createDate),
        endDate = mutableLongStateOf(endDate),
        suggestedTask = mutableStateOf(
            (this as? LocalTripItem)?.suggestedTask(),
        ),
        reference = this
    )

    /**
     * Writes the new values into the existing state holders, so composables reading them recompose
     * without the list element being replaced. The fixed fields keep their first values.
     */
    private fun UiTripItem.updateWith(tripItem: TripItem) = apply {
        title.value = tripItem.title
        entriesCount.value = tripItem.entryCount
        coverGuid.value = tripItem.pictureGuid
        createDate.value = tripItem.createDate
        endDate.value = tripItem.endDate
        suggestedTask.value = (tripItem as? LocalTripItem)?.suggestedTask()
        reference = tripItem
    }

    /**
     * Merges by id: items missing from the new list are removed, matching ones are updated and new
     * ones are appended. For example, old ids [1,2] and new ids [2,3] give 1 removed, 2 updated
     * and 3 added. A duplicate id in trips is added once and then updated.
     */
    private fun syncTripsList(model: UiModel, trips: List<TripItem>) {
        // Drop trips that are no longer part of the loaded list
        model.allTrips.removeIf { trip -> trips.none { it.id == trip.id } }

        trips.map { tripItem ->
            model.allTrips.find { it.id == tripItem.id }?.updateWith(tripItem)
                ?: model.allTrips.add(tripItem.toUiTripItem())
        }
        // Sorting runs after all additions because new items are appended at the end.
        applySortOrder(model.allTrips, model.orderType.value)
    }

    private fun filterTrips(uiModel: UiModel) {
        // Blank text adds no title query.
        val title = (uiModel.searchQuery.value.value.text).takeIf { it.isNotBlank() }
            ?.let { SearchQuery.Title(it) }
        val selectedQueries = uiModel.searchSuggestions.filter { it.selected.value }.map {
            when (it) {
                is Suggestion.QuerySuggestion -> SearchQuery.Location(it.value)
                is Suggestion.YearSuggestion -> SearchQuery.Year(it.value)
            }
        }
        // For example, the text "2019" with a selected "Paris" suggestion gives
        // [Location("Paris"), Title("2019")]. A trip must match every query.
        val searchQueries = (selectedQueries.plus(title)).filterNotNull()

        val filtered = uiModel.allTrips.filter {
            // all() on an empty query list is true, so with no text and no selection every trip is
            // kept.
            searchQueries.all { query ->
                when (query) {
                    is SearchQuery.Location -> {
                        // Checks the reference's places, not the item's fixed places field; a null
                        // reference never matches.
                        it.reference?.places?.contains(query.query, true) == true
                    }

                    is SearchQuery.Title -> {
                        // Matches case-insensitively in the title or places, or as a whole year.
                        // "2019" matches a trip starting in 2019 even when neither text contains
                        // it.
                        it.title.value.contains(query.query, true) ||
                                it.reference?.places?.contains(query.query, true) == true ||
                                DateFormatter.getYear(it.startDate) == query.query.toIntOrNull()
                    }

                    is SearchQuery.Year -> {
                        DateFormatter.getYear(it.startDate) == query.query
                    }
                }
            }
        }

        // The list is cleared and refilled so observers keep the same list instance.
        uiModel.filteredTrips.clear()
        uiModel.filteredTrips.addAll(filtered)

        applyFilters(uiModel)
    }

    // Tasks are only suggested during the first week after the trip was created
    private fun LocalTripItem.suggestedTask(): OnboardingTask? {
        // Returns at most one task, the first undone one in this order: first entry, only while
        // the trip has no entries; then friends, then collaborators, both skipped for DAILY trips;
        // then cover. Nothing is returned once dayDifference of createDate exceeds 7.
        return if (DateFormatter.dayDifference(createDate) > 7) null
        else when {
            !addEntrySuggestionDone && entryCount == 0 -> {
                OnboardingTask.ADD_ENTRY
            }

            !inviteFriendsSuggestionDone && this.category != TripItem.Category.DAILY -> {
                OnboardingTask.INVITE_FRIENDS
            }

            !inviteCollaboratorsSuggestionDone && this.category != TripItem.Category.DAILY -> {
                OnboardingTask.INVITE_COLLABORATORS
            }

            !editCoverSuggestionDone -> {
                OnboardingTask.EDIT_COVER
            }

            else -> null

        }
    }


    /**
     * Used as the event name sent by applySuggestedTask.
     */
    private fun OnboardingTask.taskLabel(): String = when (this) {
        OnboardingTask.ADD_ENTRY -> "onboarding_task_first_entry"
        OnboardingTask.EDIT_COVER -> "onboarding_task_change_cover"
        OnboardingTask.INVITE_FRIENDS -> "onboarding_task_invite_follower"
        OnboardingTask.INVITE_COLLABORATORS -> "onboarding_task_invite_collaborator"
    }

    /**
     * Returns the TripItem behind a loaded item; null when the state has no model or the id is not
     * loaded.
     */
    fun findTripById(id: Int): TripItem? =
        tripsState.value.dataOrNull()?.allTrips?.find { it.id == id }?.reference

    fun resetState() {
        _tripsState.resetState(null)
    }

    /**
     * Both lists are sorted with the same order, so the filtered list stays consistent without
     * filtering again.
     */
    fun changeSortOrder(orderType: SortOrder) = _tripsState.launchInScope {
        _tripsState.value.dataOrNull()?.let { currentModel ->
            trackingHelper.trackButton(
                "journals_sorting",
                mapOf("sorting" to if (orderType == SortOrder.NEWEST) "newest" else "olderst")
            )
            currentModel.orderType.value = orderType
            applySortOrder(currentModel.allTrips, orderType)
            applySortOrder(currentModel.filteredTrips, orderType)
        }
    }

    /**
     * The query is stored first because filterTrips reads it from the model.
     */
    fun searchTrips(query: TalretorTextFieldInput) = _tripsState.launchInScope {
        _tripsState.value.dataOrNull()?.let { currentModel ->
            currentModel.searchQuery.value = query
            filterTrips(currentModel)
        }
    }

    /**
     * Flips the selection in place and tracks only activation; it then reorders the suggestions
     * and filters again.
     */
    fun toggleSuggestion(suggestion: Suggestion<*>) = _tripsState.launchInScope {
        _tripsState.value.dataOrNull()?.let { currentModel ->
            suggestion.selected.value = !suggestion.selected.value
            if (suggestion.selected.value) {
                trackingHelper.trackButton(
                    "journals_activate_filter",
                    mapOf("name" to suggestion.value.toString())
                )
            }
            sortOptionsDefault(currentModel.searchSuggestions)
            filterTrips(currentModel)
        }
    }

    fun applySuggestedTask(
        trip: UiTripItem,
        task: OnboardingTask,
        dismissed: Boolean
    ) = _tripsState.launchInScope {
        trackingHelper.trackNonInteractionEventWithProperties(
            CommonConst.ANALYTICS_ACTION_BUTTON,
            task.taskLabel(),
            mapOf("completion" to if (dismissed) "dismissed" else "proceed")
        )
        // Only local trips carry the suggestion flags, so any other TripItem is tracked but not
        // updated.
        val localTrip = trip.reference

        if (localTrip is LocalTripItem) {
            // The updater runs on the IO dispatcher. Applying its result with updateWith
            // recomputes suggestedTask, so the next task, or none, is shown.
            val updated = withContext(Dispatchers.IO) {
                markSuggestionsDoneUseCase.applyTripAction(localTrip, task)
            }
            trip.updateWith(updated)
        }
    }


    /**
     * The flag is raised only when force is true, after the reload is launched.
     */
    fun refresh(force: Boolean = false) {
        refreshTrips()
        if (force) _refreshing.update { true }
    }

    /**
     * Does nothing when the state holds no model.
     */
    fun setFocusedTripId(value: Int) {
        _tripsState.value.dataOrNull()?.let { it.focusedTrip.value = value }
    }

    /**
     * Its fields are Compose state objects changed in place, so a change never needs a copy of
     * this data class.
     */
    data class UiModel(
        val allTrips: SnapshotStateList<UiTripItem>,
        val filteredTrips: SnapshotStateList<UiTripItem>,
        val orderType: MutableState<SortOrder>,
        val searchQuery: MutableState<TalretorTextFieldInput>,
        val searchSuggestions: SnapshotStateList<Suggestion<*>>,
        val focusedTrip: MutableState<Int?> = mutableStateOf(null),
        val userProfile: PublicProfileImpl? = null,
        val isMyProfile: Boolean = true,
    )

    /**
     * Only the MutableState fields and reference change after creation, through updateWith.
     */
    data class UiTripItem(
        val id: Int,
        val category: TripItem.Category?,
        val places: String,
        val startDate: Long,
        val title: MutableState<String>,
        val entriesCount: MutableState<Int>,
        val coverGuid: MutableState<String?>,
        val createDate: MutableState<Long>,
        val endDate: MutableState<Long>,
        val suggestedTask: MutableState<OnboardingTask?>,
        var reference: TripItem? = null,
    )

    enum class SortOrder {
        NEWEST, OLDEST
    }

    /**
     * The selected state is flipped by toggleSuggestion; filterTrips turns QuerySuggestion into a
     * Location query and YearSuggestion into a Year query.
     */
    sealed class Suggestion<T>(
        val value: T,
        val selected: MutableState<Boolean>,
        val rank: Int
    ) {
        class YearSuggestion(value: Int, selected: MutableState<Boolean>, rank: Int) :
            Suggestion<Int>(value, selected, rank)

        class QuerySuggestion(query: String, selected: MutableState<Boolean>, rank: Int) :
            Suggestion<String>(query, selected, rank)
    }

    /**
     * Title checks the title, places or start year; Location checks only places; Year checks only
     * the start year.
     */
    sealed class SearchQuery {
        data class Title(val query: String) : SearchQuery()
        data class Year(val query: Int) : SearchQuery()
        data class Location(val query: String) : SearchQuery()
    }


    /**
     * Declaration order does not set priority, because suggestedTask checks ADD_ENTRY first.
     */
    enum class OnboardingTask { EDIT_COVER, INVITE_FRIENDS, INVITE_COLLABORATORS, ADD_ENTRY }


    // Clears the refreshing flag as soon as a non-loading state is emitted
    private fun observeUiState() = tripsState
        .filter { !it.isLoading() }
        .onEach { _refreshing.update { false } }
        .launchIn(viewModelScope)
}
