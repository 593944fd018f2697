/*
 * Holds the friends screen state as one UiModel inside a UiState flow and exposes it read-only.
 * refreshData fills the model's friends and followed-trips lists from the two repositories. The
 * user actions launch through uiStateFlow.launchInScope and then change that same model in place
 * through its update helpers. The model's Compose state fields carry the search query, the
 * suggestions expansion, the share link and the permission flags. A separate loadingFlow drives
 * pull-to-refresh: refreshData sets it, and an observer started in init clears it whenever uiState
 * is not loading.
 */
package friends

import analytics.EventTracker
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.SafeStateFlow
import app.geocode.ShareLinkCreator
import app.profile2.FriendsRepository
import app.profile2.TripRepository
import com.evrolor.common.bean.UserItem
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.user.People
import androidx.core.content.ContextCompat
import app.base.TypedResultMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import customviews.TextFieldInput as TalretorTextFieldInput

@HiltViewModel
class FriendsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val friendsRepository: FriendsRepository,
    private val shareLinkUseCase: ShareLinkCreator,
    private val tripRepository: TripRepository,
    val trackingHelper: EventTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts as Content with a null model; loadFriends and loadTrips build the model with
     * createInitialUiModel the first time they find it null.
     */
    private val uiStateFlow = SafeStateFlow<UiState<UiModel>>(UiState.Content(null))
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Kept apart from the loading flag inside UiState, and set to true only by a forced
     * refreshData.
     */
    private val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()

    init {
        // Runs after the property initializers above, so uiState and loadingFlow already exist
        // when the observer is launched.
        observeAndResetLoading()
    }

    /**
     * Changes are made in place through apply, which returns the same instance, so Compose
     * observes the snapshot lists and MutableState fields directly instead of a copied model.
     */
    data class UiModel(
        val friends: SnapshotStateList<UiFriend>,
        val hasContactPermission: MutableState<Boolean>,
        val followingJournals: SnapshotStateList<UiTrip>,
        val friendSuggestionsExpanded: MutableState<Boolean> = mutableStateOf(false),
        val searchQuery: MutableState<TalretorTextFieldInput> = mutableStateOf(
            TalretorTextFieldInput()
        ),
        val shareLink: MutableState<String?> = mutableStateOf(null),
        val requestedContactPermission: MutableState<Boolean> = mutableStateOf(false)
    ) {
        /**
         * Recomputed on every read as a case-insensitive substring match against each user's
         * fullName.
         */
        val filteredFriends: List<UiFriend>
            get() = friends.filter {
                it.user.fullName.contains(searchQuery.value.value.normalizedQuery(), true)
            }

        val filteredTrips: List<UiTrip>
            get() = followingJournals.filter {
                // A trip matches on its title or its author's name; a null author or name gives
                // null == true, which is false.
                it.title.contains(searchQuery.value.value.normalizedQuery(), true) ||
                        it.author?.name?.contains(
                            searchQuery.value.value.normalizedQuery(),
                            true
                        ) ==
                        true
            }

        /**
         * True when at least one entry has isSuggestion false; an empty friends list gives false.
         */
        val hasSuggestions: Boolean
            get() = friends.any { !it.isSuggestion }
    }

    data class UiTrip(
        val id: Int,
        val title: String,
        val category: TripItem.Category?,
        val pictureGuid: String?,
        val entryCount: Int,
        val date: Long,
        val author: UiTripAuthor?
    )

    data class UiTripAuthor(
        val id: Int,
        val name: String,
        val pictureGuid: String
    )

    abstract class FriendListItem

    /**
     * By default isSuggestion is true exactly when the wrapped user is a People instance.
     */
    data class UiFriend(
        val user: UserItem,
        val isSuggestion: Boolean = user is People
    ) {
        fun getEntryOrNull(): FriendListItem? {
            return null
        }
    }

    /**
     * The permission value is read once, when the model is created; later grants reach it only
     * through onContactPermissionGranted.
     */
    fun createInitialUiModel(): UiModel {
        return UiModel(
            friends = mutableStateListOf(),
            hasContactPermission = mutableStateOf(hasContactPermission()),
            followingJournals = mutableStateListOf()
        )
    }

    fun addFriend(friend: UiFriend) = uiStateFlow.launchInScope {

        // Only People users can be invited; any other user returns silently and skips the reload.
        val people = (friend.user as? People) ?: return@launchInScope

        friendsRepository.inviteUser(people)

        // The whole list is reloaded from the repository rather than patched locally.
        loadFriends()
    }

    fun removeFriend(friend: UiFriend) = uiStateFlow.launchInScope {
        friendsRepository.dispatchEvent(friend.user.userId)

        uiStateFlow.updateIfContentOrError {
            it.apply {
                // Removal uses data-class equality, so the user and the isSuggestion flag must
                // both match an entry in the list.
                friends.remove(friend)
            }
        }
    }

    private suspend fun loadFriends() {
        // The permission is checked again on every call, and the result decides what searchFriends
        // receives.
        val friendList = friendsRepository.searchFriends(hasContactPermission())

        uiStateFlow.updateContentOrError {
            (it ?: createInitialUiModel()).apply {
                // Clearing and refilling keeps the same SnapshotStateList instance that the UI
                // observes; a null entry in friendList throws at the !! conversion.
                friends.clear()
                friends.addAll(friendList.map { UiFriend(it!!) })
            }
        }
    }

    /**
     * Declared on TypedResultMapper so that trips.map() can be called; refreshData can call it
     * because the launchInScope block provides that receiver.
     */
    private suspend fun TypedResultMapper.loadTrips() {
        val trips = tripRepository.getTrips(true)

        val tripList = trips.map()
        uiStateFlow.updateContentOrError {
            (it ?: createInitialUiModel()).apply {
                followingJournals.clear()
                followingJournals.addAll(tripList.map { it.toUiTrip() })
            }
        }
    }

    fun onContactPermissionGranted() = uiStateFlow.launchInScope {
        // The flags are updated first so the UI shows the grant at once, before the friends reload
        // finishes.
        uiStateFlow.updateIfContentOrError {
            it.apply {
                hasContactPermission.value = true
                requestedContactPermission.value = false
            }
        }

        uiStateFlow.startLoading()
        loadFriends()
        uiStateFlow.stopLoading()
    }

    fun dismissPermissionRequest() {
        uiStateFlow.setError(null)
    }

    /**
     * Returns true only when READ_CONTACTS is granted to the application context.
     */
    private fun hasContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun toggleSuggestionsExpanded() {
        uiStateFlow.updateIfContentOrError {
            it.apply {
                // The flag is flipped first and the new value is read afterwards, so going from
                // false to true tracks "explore_friends_expand".
                friendSuggestionsExpanded.value = !it.friendSuggestionsExpanded.value
                trackingHelper.trackButton(
                    if (it.friendSuggestionsExpanded.value) "explore_friends_expand" else "explore_friends_collapse"
                )
            }
        }
    }

    fun updateSearchQuery(query: TalretorTextFieldInput) {
        uiStateFlow.updateIfContentOrError {
            it.apply {
                searchQuery.value = query
            }
        }
    }

    /**
     * Friends load before trips, and a single loading span covers both; a forced refresh also
     * raises loadingFlow, which the init observer clears once uiState stops loading.
     */
    fun refreshData(forceRefresh: Boolean = false) = uiStateFlow.launchInScope {
        if (forceRefresh) loadingFlow.update { true }
        uiStateFlow.startLoading()
        loadFriends()
        loadTrips()
        uiStateFlow.stopLoading()
    }

    fun shareFriendLink() = uiStateFlow.launchInScope {
        uiStateFlow.startLoading()

        // Always requested with the UNKNOWN channel, and the result is stored in the model's
        // shareLink state for the UI to use.
        val shareLink = shareLinkUseCase.createInviteLink(ShareLinkCreator.ShareChannel.UNKNOWN)

        uiStateFlow.updateIfContentOrError {
            it.apply {
                this.shareLink.value = shareLink
            }
        }

        uiStateFlow.stopLoading()
    }

    /**
     * Only the first author is kept; null or empty authors leave author null, and syncDate becomes
     * the trip date.
     */
    private fun TripItem.toUiTrip(): UiTrip {
        return UiTrip(
            id = id,
            title = title,
            category = category,
            pictureGuid = pictureGuid,
            entryCount = entryCount,
            date = syncDate,
            author = authors?.firstOrNull()?.let { it.toUiTripAuthor() }
        )
    }

    private fun UserItem.toUiTripAuthor(): UiTripAuthor {
        return UiTripAuthor(
            id = userId,
            name = this.fullName,
            pictureGuid = pictureGuid
        )
    }

    // Clears the pull-to-refresh flag once the UI state is no longer loading
    private fun observeAndResetLoading() = uiState.filter { !it.isLoading() }.onEach {
        // The filter passes every non-loading state, including the initial Content, so the flag is
        // set to false even when it already is.
        loadingFlow.update { false }
    }.launchIn(viewModelScope)
}
