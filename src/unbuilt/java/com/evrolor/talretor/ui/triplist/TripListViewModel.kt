/*
 * Backs a trip list screen. On creation it reads a profile key and flags from the SavedStateHandle
 * and takes the matching profile out of ProfileCache. It then builds one UiModel of Compose
 * snapshot holders inside a UiStateFlow. fetchTrips merges fetched trips into allTrips, keeping
 * existing UiTripItem instances and updating them in place, and then rebuilds filteredTrips
 * through applyFilters. User actions change the holders of that same model rather than emitting a
 * new one, and isRefreshing is raised by a manual refresh and cleared by watchRefreshState.
 */
package com.evrolor.talretor.ui.triplist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setUiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import search.DiscountScreenState
import tracking.TrackingHelper
import uistate.UiStateFlow
import usecases.FetchTripsUseCase
import utils.DateUtils
import utils.ProfileCache

class TripListViewModel(
    private val fetchTripsUseCase: FetchTripsUseCase,
    private val markSuggestionsDoneUseCase: MarkSuggestionsDoneUseCase,
    val trackingHelper: TrackingHelper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * These are assigned in the first init block, which must stay above uiModelState: Kotlin runs
     * initializers in declaration order, and the UiModel below reads userProfile, isMyProfile and
     * localTripId.
     */
    private val userProfile : PublicProfileImpl?
    private val isMyProfile : Boolean
    private val following : Boolean
    private val localTripId : Int?

    init {
        val userProfileIntent = savedStateHandle.get<String>("extra_user_profile")

        this.userProfile = if (!userProfileIntent.isNullOrEmpty()) {
            // The entry is removed right after it is read, so a later lookup with the same key,
            // such as a second ViewModel built from the same saved state, finds nothing here and
            // leaves userProfile null.
            val profile = ProfileCache.cache[userProfileIntent] as? PublicProfileImpl
            ProfileCache.cache.remove(userProfileIntent)
            profile
        } else {
            null
        }

        // A missing flag counts as the user's own profile, and a missing "following" counts as
        // false.
        isMyProfile= savedStateHandle.get<Boolean>("extra_is_my_profile") ?:true
        // Passed to the fetch as includeAll.
        following= savedStateHandle.get<Boolean>("following") ?:false
        localTripId = savedStateHandle.get<Int>("extra_local_trip_id")
    }

    private val refreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshingState.asStateFlow()
    /**
     * The model starts wrapped in an empty state, with focusedTrip seeded from the id passed in
     * the saved state.
     */
    private val uiModelState : UiStateFlow<UiModel> = UiStateFlow(
        UiState.UiStateEmpty(
            UiModel(
                allTrips = mutableStateListOf(),
                filteredTrips = mutableStateListOf(),
                orderType = mutableStateOf(OrderType.NEWEST),
                searchQuery = mutableStateOf(DiscountScreenState()),
                searchSuggestions = mutableStateListOf(),
                focusedTrip = mutableStateOf(localTripId),
                userProfile = userProfile,
                isMyProfile = isMyProfile
            )
        )
    )


    val uiState : StateFlow<UiState<UiModel>> = uiModelState.asStateFlow()

    /**
     * This runs after uiModelState exists, which fetchTrips and watchRefreshState both need. The
     * screen is tracked only for the user's own profile.
     */
    init {
        fetchTrips()
        watchRefreshState()

        if (isMyProfile) {
            trackingHelper.trackScreen("MyTrips")
        }
    }

    enum class SuggestedTask { EDIT_COVER, INVITE_FRIENDS, INVITE_COLLABORATORS, ADD_ENTRY }

    /**
     * @property allTrips Contains all fetched trips
     * @property filteredTrips Contains the trips matching the selected search suggestions and the search query
     * @property orderType Order used for the trips list
     * @property searchQuery Current search query
     * @property searchSuggestions Selectable suggestions for filtering the trips by place or year
     * @property focusedTrip Holds the id of the trip that should be focused. Is null otherwise
     * @property userProfile Profile of the viewed user, null if none was passed
     * @property isMyProfile Indicates if user is viewing his own profile page or not
     */
    data class UiModel(
        val allTrips: SnapshotStateList<UiTripItem>,
        val filteredTrips: SnapshotStateList<UiTripItem>,
        val orderType: MutableState<OrderType>,
        val searchQuery: MutableState<DiscountScreenState>,
        val searchSuggestions: SnapshotStateList<SearchSuggestion<Any>>,
        val focusedTrip: MutableState<Int?> = mutableStateOf(null),
        val userProfile: PublicProfileImpl? = null,
        val isMyProfile : Boolean = true
    )

    /**
     * The MutableState fields let bindTripItem refresh an item the UI already shows. id, category,
     * places and startDate are fixed at creation, so the Year filter keeps using the first
     * startDate, while Location reads places from the rebound reference.
     */
    data class UiTripItem(
        val id: Int,
        val category: TripItem.Category?,
        val places: String,
        val startDate: Long,
        val title: MutableState<String>,
        val entriesCount: MutableState<Int>,
        val coverGuid: MutableState<String>,
        val createDate: MutableState<Long>,
        val endDate: MutableState<Long>,
        val suggestedTask: MutableState<SuggestedTask?>,
        var reference: TripItem? = null
    )

    /**
     * A null userProfile passes a null userId to the fetch. The state is read again after the
     * fetch returns, and if it carries no data the fetched list is dropped, though stopLoading
     * still runs.
     */
    fun fetchTrips(): Job = uiModelState.launch(this) {
        uiModelState.startLoading()

        val fresh = unwrap(
            fetchTripsUseCase.execute(userId = userProfile?.userId, includeAll = following)
        )

        val state = uiModelState.value
        state.data?.let { it.mergeFreshTripsInto(fresh) }

        state.data?.let { it.applyFilters() }

        uiModelState.stopLoading()
    }

    /**
     * Any emission that is not loading clears the refresh flag, so the indicator that refreshTrips
     * raises drops once a fetch finishes.
     */
    private fun watchRefreshState(): Job = uiState
        .filterNot { it.isLoading }
        .onEach { refreshingState.value = false }
        .launchIn(viewModelScope)

    fun resetUiState() {
        uiModelState.setUiState(null)
    }

    /**
     * Both lists are sorted in place without calling applyFilters again, because order does not
     * change which trips match.
     */
    fun onOrderTypeChanged(orderType: OrderType) = uiModelState.launch(this) {
        uiModelState.value.data?.let { model ->
            this@TripListViewModel.trackingHelper.trackEvent(
                "journals_sorting", mapOf(
                    "sorting"
                            to if (orderType == OrderType.NEWEST) "newest" else "olderst"
                )
            )
            model.orderType.value = orderType
            model.allTrips.sortTrips(orderType)
            model.filteredTrips.sortTrips(orderType)
        }
    }

    fun onSearchQueryChanged(query: DiscountScreenState) = uiModelState.launch(this) {
        uiModelState.value.data?.let { model ->
            model.searchQuery.value = query
            model.applyFilters()
        }
    }

    /**
     * The selection flips, and only turning a suggestion on is tracked. The list's suggestions are
     * refreshed before the filters are applied again.
     */
    fun onSearchSuggestionSelected(suggestion: SearchSuggestion<Any>) = uiModelState.launch(this) {
        uiModelState.value.data?.let { model ->
            suggestion.selected.value = !suggestion.selected.value
            if (suggestion.selected.value) {
                this@TripListViewModel.trackingHelper.trackEvent(
                    "journals_activate_filter",
                    mapOf("name" to suggestion.query.toString())
                )
            }
            model.searchSuggestions.refreshSuggestions()
            model.applyFilters()
        }
    }

    /**
     * The action is tracked before the type check, so a trip whose reference is not a
     * LocalTripItem is tracked but nothing is saved.
     */
    fun onTripSuggestedTaskDone(trip: UiTripItem, task: SuggestedTask, dismissed: Boolean) =
        uiModelState.launch(this) {
            this@TripListViewModel.trackingHelper.trackAction(
                element = "button",
                action = trackingName(task),
                properties = mapOf(
                    "completion"
                            to if (dismissed) "dismissed" else "proceed"
                )
            )
            val dbTrip = trip.reference as? LocalTripItem ?: return@launch
            // The update runs on the IO dispatcher. Rebinding the returned trip recomputes
            // suggestedTask, which may move the card on to the next task.
            val updatedDbTrip = withContext(Dispatchers.IO) {
                markSuggestionsDoneUseCase.markDone(dbTrip, task)
            }

            trip.bindTripItem(updatedDbTrip)
        }

    /**
     * Only a manual refresh raises the indicator, and it is set after the fetch is launched.
     */
    fun refreshTrips(manual:Boolean=false){
        fetchTrips()

        if(manual){
            refreshingState.value = true
        }
    }

    /**
     * Searches allTrips rather than filteredTrips, so trips hidden by filters are still found.
     * Returns null when there is no data, the id is unknown or the item has no reference.
     */
    fun findTripItem(id: Int): TripItem? {
        val data = uiState.value.data ?: return null
        return data.allTrips.firstOrNull { it.id == id }?.reference
    }

    fun setFocusedTrip(id: Int) {
        uiModelState.value.data?.let {
            it.focusedTrip.value = id
        }
    }

    /**
     * The casts hold because TextSuggestion stores a String and NumericSuggestion an Int. The when
     * needs no else branch since SearchSuggestion is sealed.
     */
    private fun SearchSuggestion<Any>.toFilter(): SearchFilter = when (this) {
        is SearchSuggestion.TextSuggestion -> SearchFilter.Location(this.query as String)
        is SearchSuggestion.NumericSuggestion -> SearchFilter.Year((this.query as Number).toInt())
    }

    sealed class SearchFilter {
        data class Title(val query: String) : SearchFilter()
        data class Location(val query: String) : SearchFilter()
        data class Year(val query: Int) : SearchFilter()
    }

    /**
     * With out T, both subclasses fit into the SearchSuggestion<Any> list of UiModel.
     */
    sealed class SearchSuggestion <out T>(
        val query: T,
        val selected: MutableState<Boolean>,
        val count: Int
    ) {
        class TextSuggestion(query: String, selected: MutableState<Boolean>, count: Int): SearchSuggestion<String>(query, selected,count)
        class NumericSuggestion(query: Int, selected: MutableState<Boolean>, count: Int): SearchSuggestion<Int>(query, selected,count)
    }

    enum class OrderType {
        NEWEST, OLDEST
    }



    companion object

    /**
     * Keeps the source TripItem as reference, which findTripItem and the text filters later use.
     */
    private fun TripItem.toUiTripItem(): UiTripItem = UiTripItem(
        id = this.id,
        category = this.category,
        places = this.places,
        startDate = this.startDate,
        title = mutableStateOf(this.title),
        entriesCount = mutableIntStateOf(this.entryCount),
        coverGuid = mutableStateOf(this.pictureGuid),
        createDate = mutableLongStateOf(this.createDate),
        endDate = mutableLongStateOf(this.endDate),
        suggestedTask = mutableStateOf((this as? LocalTripItem)?.suggestedTask()),
        reference = this
    )

    /**
     * Writes into the existing holders so Compose readers of this same item see the new values,
     * then returns the item.
     */
    private fun UiTripItem.bindTripItem(trip : TripItem): UiTripItem {
        title.value = trip.title
        entriesCount.value = trip.entryCount
        coverGuid.value = trip.pictureGuid
        createDate.value = trip.createDate
        endDate.value = trip.endDate
        suggestedTask.value = (trip as? LocalTripItem)?.suggestedTask()
        this.reference = trip
        return this
    }

    /**
     * The checks run in priority order. A trip made 3 days ago with no entries and
     * addEntryTaskDone false gets ADD_ENTRY even if every other task is undone. A DAILY trip skips
     * both invite tasks, so with entries and an undone cover it gets EDIT_COVER. A daysSince of
     * exactly 7 still passes.
     */
    private fun LocalTripItem.suggestedTask(): SuggestedTask? {

        // Only trips created within the last seven days get a suggested task
        if (DateUtils.daysSince(this.createDate) > 7) return null
        return when {
            !this.addEntryTaskDone && this.entryCount == 0 -> SuggestedTask.ADD_ENTRY
            !this.inviteFriendsTaskDone && this.category != TripItem.Category.DAILY -> SuggestedTask.INVITE_FRIENDS
            !this.inviteCollaboratorsTaskDone && this.category != TripItem.Category.DAILY -> SuggestedTask.INVITE_COLLABORATORS
            !this.editCoverTaskDone -> SuggestedTask.EDIT_COVER
            else -> null
        }
    }

    private fun trackingName(task: SuggestedTask): String = when (task) {
        SuggestedTask.EDIT_COVER -> "onboarding_task_change_cover"
        SuggestedTask.INVITE_FRIENDS -> "onboarding_task_invite_follower"
        SuggestedTask.INVITE_COLLABORATORS -> "onboarding_task_invite_collaborator"
        SuggestedTask.ADD_ENTRY -> "onboarding_task_first_entry"
    }

    /**
     * Filters are combined with AND, and with none selected all() is true for every trip, so all
     * are kept. With Paris and 2023 selected and the query "beach", a trip needs Paris in places,
     * a start year of 2023, and "beach" in its title or places. The year branch of the Title
     * filter fails there because "beach".toIntOrNull() is null.
     */
    private fun UiModel.applyFilters(){
        // Copies the list so the filter does not iterate the live snapshot list.
        val startingSet = allTrips.toList()
        val query = searchQuery.value.searchField.text

        val filters: List<SearchFilter> = buildList {
            searchSuggestions.forEach {
                if (it.selected.value){
                    add(it.toFilter())
                }
            }
            if(query.isNotBlank()){
                add(SearchFilter.Title(query))
            }
        }

        // A trip is kept only if it matches every active filter
        val filteredTrips = startingSet.filter{ trip ->
            filters.all { filter ->
                when(filter){
                    is SearchFilter.Location -> {
                        trip.reference?.places?.contains(filter.query,ignoreCase = true) == true
                    }
                    is SearchFilter.Year -> {
                        DateUtils.yearOf(trip.startDate) == filter.query
                    }
                    is SearchFilter.Title -> {
                        // Free text matches the title, the places or, when it parses as a number,
                        // the start year.
                        val matchesText = trip.title.value.contains(filter.query, ignoreCase = true) ||
                                trip.reference?.places?.contains(filter.query, ignoreCase = true) == true
                        val matchesYear = DateUtils.yearOf(trip.startDate) == filter.query.toIntOrNull()
                        matchesText || matchesYear
                    }
                }
            }
        }

        // The same SnapshotStateList is cleared and refilled, keeping the instance the UI
        // observes.
        this@applyFilters.filteredTrips.removeAll { true }
        this@applyFilters.filteredTrips.addAll(filteredTrips)

        generateSearchSuggestions()
    }


    /**
     * Trips missing from the fresh list are dropped first. Each fresh trip then updates the item
     * with its id or is appended, and the whole list is sorted last.
     */
    private fun UiModel.mergeFreshTripsInto(freshTrips: List<TripItem>) {
        // Removes all items not in fresh trips list
        allTrips.removeAll { uiTrip -> freshTrips.none { it.id == uiTrip.id } }

        freshTrips.forEach { freshTrip ->
            val existing = allTrips.find { it.id == freshTrip.id }
            if (existing != null) existing.bindTripItem(freshTrip)
            else allTrips.add(freshTrip.toUiTripItem())
        }

        this.allTrips.sortTrips(this.orderType.value)
    }






}
