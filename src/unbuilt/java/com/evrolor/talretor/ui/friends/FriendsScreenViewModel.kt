/*
 * Backs a friends screen by loading friends and followed trips from two repositories into a single
 * UiModel, which is held in a UI-state flow, and by exposing actions that change that model. The
 * model keeps its lists and flags in Compose state holders, and the actions mutate those holders
 * in place. Each update then rebuilds the surrounding UiState, keeping a Loaded status when one is
 * present and otherwise producing Success. Network work runs through uiState.launch between
 * showLoading and hideLoading, while a collector started at construction clears the
 * contactPermission flag whenever a non-loading state arrives.
 */
package com.evrolor.talretor.ui.friends

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.UserItem
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.setState
import com.evrolor.common.ui.state.showLoading
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.user.People
import fp.UiStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import lx.DiscountScreenState
import np.unwrap
import os.FriendsRepository
import os.TripRepository
import ot.ShareLinkUseCase
import yp.TrackingHelper

class FriendsScreenViewModel(
    private val context: Context,
    private val friendsRepository: FriendsRepository,
    private val shareLinkUseCase: ShareLinkUseCase,
    private val tripRepository: TripRepository,
    val trackingHelper: TrackingHelper,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts with no data, and the UiModel is created lazily by the first fetch through
     * buildUiModel. Until then, every action that needs the model returns the state unchanged.
     */
    private val uiState = UiStateFlow<UiModel>(UiState.UiStateEmpty(null))
    val uiStateFlow = uiState.asStateFlow()

    // Set while a user-requested refresh is running
    private val contactPermission = MutableStateFlow(false)
    val contactPermissionFlow = contactPermission.asStateFlow()

    fun hasContactsPermission(): Boolean {
        // Queried fresh on each call rather than cached, so fetchFriends and buildUiModel see a
        // grant as soon as the system records it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    private suspend fun fetchFriends() {
        // The permission result is read at call time and passed to the repository; a null element
        // in the returned list throws at the !! below.
        val result = friendsRepository.fetchFriends(hasContactsPermission())

        // Reuses the existing model so other state, such as the search query, survives; the friend
        // list is replaced wholesale, not merged.
        uiState.update { current ->
            val uiModel = current.data ?: buildUiModel()
            uiModel.getFriends().clear()
            uiModel.getFriends().addAll(
                result.map { friend ->
                    UiFriend(user = friend!!)
                }
            )

            // A Loaded state keeps its current status value, and anything else becomes Success;
            // the same branch recurs in every update in this class.
            when (current) {
                is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiModel)
                else -> UiState.UiStateSuccess(uiModel)
            }
        }
    }

    private fun toUiTrip(trip: TripItem): UiTrip {
        return UiTrip(
            id = trip.id,
            title = trip.title,
            category = trip.category,
            pictureGuid = trip.pictureGuid,
            entryCount = trip.entryCount,
            date = trip.syncDate,
            author = trip.authors?.firstOrNull()?.toUiTripAuthor()
        )
    }

    fun UserItem.toUiTripAuthor(): UiTripAuthor {
        return UiTripAuthor(
            id = userId,
            name = fullName,
            pictureGuid = pictureGuid
        )
    }

    private suspend fun fetchTrips() {
        val result = tripRepository.fetchTrips(true).unwrap()

        uiState.update { current ->
            val uiModel = current.data ?: buildUiModel()
            uiModel.getFollowingJournals().clear()
            uiModel.getFollowingJournals().addAll(
                result.map { trip ->
                    toUiTrip(trip)
                }
            )

            when (current) {
                is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiModel)
                else -> UiState.UiStateSuccess(uiModel)
            }
        }
    }

    /**
     * Friends load before trips, one after the other; if fetchFriends throws, neither fetchTrips
     * nor hideLoading in this block runs. A manual refresh raises contactPermission first, and
     * watchRefreshState lowers it once a non-loading state is emitted, such as after hideLoading.
     */
    fun refresh(manual: Boolean = false): Job {
        return uiState.launch(this) {
            if (manual) {
                contactPermission.update { true }
            }

            uiState.showLoading()

            fetchFriends()
            fetchTrips()

            uiState.hideLoading()
        }
    }

    private fun buildUiModel(): UiModel {
        return UiModel(
            mutableStateListOf(),
            mutableStateOf(hasContactsPermission()),
            mutableStateListOf()
        )
    }

    fun addFriend(friend: UiFriend): Job {
        return uiState.launch(this) {
            // Only People entries can be added; any other UserItem ends the job silently without
            // calling the repository.
            val people = friend.user as? People ?: return@launch

            friendsRepository.addFriend(people)
            // The list is refetched instead of edited locally, so the added entry's new standing
            // comes from the repository.
            fetchFriends()
        }
    }

    fun cancelFriendSuggestion(friend: UiFriend): Job {
        return uiState.launch(this) {
            friendsRepository.cancelFriendSuggestion(friend.user.userId)

            uiState.update { current ->
                if (current is UiState.UiStateLoaded) {
                    // A Loaded state is treated as always carrying data, and the !! throws if it
                    // does not.
                    val uiData = current.data!!
                    // remove uses data class equality, so it drops the first entry whose user and
                    // isSuggestion both equal the given friend's; with no match the list is
                    // unchanged.
                    uiData.getFriends().remove(friend)
                    UiState.UiStateLoaded(current.status, uiData)
                } else if (current.data != null) {
                    val uiData = current.data!!
                    uiData.getFriends().remove(friend)
                    UiState.UiStateSuccess(uiData)
                } else {
                    // With no model yet, the state is left as it is even though the repository
                    // call has already run.
                    current
                }
            }
        }
    }

    fun onContactsPermissionGranted(): Job {
        return uiState.launch(this) {
            // The flags change before the slower refetch, so the UI reflects the grant first;
            // fetchFriends then runs with permission true and builds a model if none existed.
            uiState.update { current ->
                val uiData = if (current is UiState.UiStateLoaded) current.data!! else current.data
                if (uiData != null) {
                    uiData.getHasContactPermission().value = true
                    uiData.getRequestedContactPermission().value = false
                    when (current) {
                        is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiData)
                        else -> UiState.UiStateSuccess(uiData)
                    }
                } else {
                    current
                }
            }

            uiState.showLoading()

            fetchFriends()

            uiState.hideLoading()
        }
    }

    fun updateSearchQuery(query: DiscountScreenState) {
        uiState.update { current ->
            val uiData = if (current is UiState.UiStateLoaded) current.data!! else current.data
            // When no model exists yet, the query is dropped, not stored for later.
            if (uiData != null) {
                uiData.getSearchQuery().value = query
                when (current) {
                    is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiData)
                    else -> UiState.UiStateSuccess(uiData)
                }
            } else {
                current
            }
        }
    }

    fun toggleFriendSuggestions() {
        uiState.update { current ->
            val uiData = if (current is UiState.UiStateLoaded) current.data!! else current.data
            if (uiData != null) {
                uiData.getFriendSuggestionsExpanded().value = !uiData.getFriendSuggestionsExpanded().value

                // Tracking logic
                val event = if (uiData.getFriendSuggestionsExpanded().value) {
                    "explore_friends_expand"
                } else {
                    "explore_friends_collapse"
                }
                trackingHelper.trackEvent(event)

                when (current) {
                    is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiData)
                    else -> UiState.UiStateSuccess(uiData)
                }
            } else {
                current
            }
        }
    }

    fun onContactsPermissionRequested() {
        uiState.update { current ->
            val uiData = if (current is UiState.UiStateLoaded) current.data!! else current.data
            if (uiData != null) {
                uiData.getRequestedContactPermission().value = true
                when (current) {
                    is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, uiData)
                    else -> UiState.UiStateSuccess(uiData)
                }
            } else {
                current
            }
        }
    }

    fun resetUiState() {
        uiState.setState(null)
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the uiState and
     * contactPermission declarations that watchRefreshState reads.
     */
    init {
        watchRefreshState()
    }

    fun share(): Job {
        return uiState.launch(this) {
            uiState.showLoading()
            // The link is created before any model check, so when there is no data yet it is
            // fetched and then discarded.
            val shareLink = shareLinkUseCase.createShareLink(ShareLinkUseCase.ShareSource.UNKNOWN)

            uiState.update { current ->
                val data = if (current is UiState.UiStateLoaded) current.data!! else current.data
                if (data != null) {
                    data.getShareLink().value = shareLink
                    when (current) {
                        is UiState.UiStateLoaded -> UiState.UiStateLoaded(current.status, data)
                        else -> UiState.UiStateSuccess(data)
                    }
                } else {
                    current
                }
            }

            uiState.hideLoading()
        }
    }

    // Clears the refresh flag whenever a non-loading state is emitted
    private fun watchRefreshState(): Job {
        // Runs for the life of viewModelScope; because a StateFlow hands its current value to a
        // new collector, the filter also applies to the value present when collection starts.
        return uiStateFlow
            .filterNot { it.isLoading }
            .onEach { contactPermission.update { false } }
            .launchIn(viewModelScope)
    }

    sealed class FriendAction

    /**
     * isSuggestion defaults to whether the user is a People instance, the same test that addFriend
     * uses; action is always null.
     */
    data class UiFriend(
        val user: UserItem,
        val isSuggestion: Boolean = user is People
    ) {
        val action: FriendAction?
            get() = null
    }

    /**
     * The getters hand out the mutable Compose holders themselves, so callers change values in
     * place rather than copying the model, and Compose readers of those holders observe the
     * change.
     */
    data class UiModel(
        private val friends: SnapshotStateList<UiFriend>,
        private val hasContactPermission: MutableState<Boolean>,
        private val followingJournals: SnapshotStateList<UiTrip>,

        private val friendSuggestionsExpanded: MutableState<Boolean> = mutableStateOf(false),
        private val searchQuery: MutableState<DiscountScreenState> = mutableStateOf(DiscountScreenState()),
        private val shareLink: MutableState<String?> = mutableStateOf(null),
        private val requestedContactPermission: MutableState<Boolean> = mutableStateOf(false),
    ) {
        fun getFriends() = friends
        fun getFollowingJournals() = followingJournals
        fun getHasContactPermission() = hasContactPermission
        fun getFriendSuggestionsExpanded() = friendSuggestionsExpanded
        fun getSearchQuery() = searchQuery
        fun getShareLink() = shareLink
        fun getRequestedContactPermission() = requestedContactPermission
        fun hasFriendSuggestions(): Boolean {
            return friends.any { !it.isSuggestion }
        }

        fun getFilteredFriends(): List<UiFriend> {
            // Case-insensitive substring match on the full name, re-evaluated on each call against
            // the current query; for example, the query ann keeps Joanna.
            return friends.filter { it.user.fullName.contains(searchQuery.value.query().text(), ignoreCase = true) }
        }

        fun getFilteredTrips(): List<UiTrip> {
            return followingJournals.filter {
                // A trip matches on its title or on its author's name; the == true check makes a
                // null author or name count as no match.
                it.title.contains(searchQuery.value.query().text(), ignoreCase = true) ||
                        it.author?.name?.contains(searchQuery.value.query().text(), ignoreCase = true) == true
            }
        }
    }

    data class UiTrip(
        val id: Int,
        val title: String,
        val category: TripItem.Category?,
        val pictureGuid: String?,
        val entryCount: Int,
        val date: Long,

        val author: UiTripAuthor?,
    )

    data class UiTripAuthor(
        val id: Int,
        val name: String,
        val pictureGuid: String,
    )
}
