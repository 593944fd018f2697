package com.evrolor.talretor.ui.timeline

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.gallery.UserProfileRepository
import app.journal.EntryHelper
import app.network.api.TalretorApi
import app.profile2.TripLoadException
import app.profile2.TripRepository
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.KnownPicture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TimelineViewModel @Inject constructor(
    val session: UserProfileRepository,
    private val entryHelper: EntryHelper,
    private val tripRepository: TripRepository,
    val eventTracker: EventTracker,
    private val talretorApi: TalretorApi,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The pages of the timeline screen, in the order of its pager. */
    enum class TimelineTab {
        TIMELINE,
        MAP,
        BOOK
    }

    enum class SortOrder {
        OLDEST_FIRST,
        NEWEST_FIRST
    }

    /** One person of the trip: owner, collaborator, follower or an entry's editor. */
    data class Author(
        val id: String,
        val isOwner: Boolean,
        val name: String,
        val pictureGuid: String? = null
    )

    /** A like on an entry, with the id that removes it again. */
    data class Reaction(val author: Author, val likeId: Int)

    /** One photo, video or flight of an entry, and whether it sits on the left of its row. */
    data class TimelineMediaItem(val content: EntryMediaContent, val isMediaOnLeft: Boolean) {
        val isPortrait: Boolean get() = content.isPortrait()
    }

    /** One row of an entry's media. */
    data class MediaItem(val items: List<TimelineMediaItem>, val mediaOnLeft: Boolean)

    /**
     * An entry as the timeline shows it. Each field is its own state holder, so an update of one
     * entry redraws only what changed.
     */
    class TimelineEntry(
        val id: String,
        val timezone: MutableState<String>,
        val hasLocation: MutableState<Boolean>,
        val editors: SnapshotStateList<Author>,
        val pictures: SnapshotStateList<MediaItem>,
        val title: MutableState<String>,
        val body: MutableState<String>,
        val createDate: MutableLongState,
        val location: MutableState<String?>,
        val reactions: SnapshotStateList<Reaction>,
        val likeCount: MutableIntState,
        val commentCount: MutableIntState,
        val hasEntryId: MutableState<Boolean>,
        val isPublic: MutableState<Boolean>,
        val isLiked: MutableState<Boolean>,
        val activityTypeId: MutableIntState
    )

    /** The trip of the timeline with its people and entries. */
    data class EntryUiModel(
        val trip: TripItem? = null,
        val owner: Author = Author("", true, ""),
        val userId: String = "",
        val title: MutableState<String> = mutableStateOf(""),
        val places: MutableState<String> = mutableStateOf(""),
        val startDate: MutableState<Long> = mutableStateOf(0L),
        val endDate: MutableState<Long> = mutableStateOf(0L),
        val isPublic: MutableState<Boolean> = mutableStateOf(false),
        val pictureGuid: MutableState<String?> = mutableStateOf(null),
        val showComments: MutableState<Boolean> = mutableStateOf(false),
        val followerCount: MutableState<Int> = mutableStateOf(0),
        val collaborators: SnapshotStateList<Author> = SnapshotStateList(),
        val followers: SnapshotStateList<Author> = SnapshotStateList(),
        val entries: SnapshotStateList<TimelineEntry> = SnapshotStateList(),
        val sortOrder: MutableState<SortOrder> = mutableStateOf(SortOrder.OLDEST_FIRST)
    ) {
        fun hasItems(): Boolean = entries.isNotEmpty()
    }

    private val localTripId: Int = savedStateHandle.get<Int>(CommonConst.EXTRA_LOCAL_TRIP_ID) ?: 0

    /** The trip's backend id, with which a trip not stored here (another user's) is loaded. */
    private val tripId: Int = savedStateHandle.get<Int>(CommonConst.EXTRA_TRIP_ID) ?: 0

    private val selectedTabState = MutableStateFlow(TimelineTab.TIMELINE)
    val selectedTab: StateFlow<TimelineTab> = selectedTabState
    val tabFlow: Flow<TimelineTab> = selectedTabState

    private var loadJob: Job? = null

    private val pictureJobs = mutableMapOf<String, Job>()

    private val trip: MutableStateFlow<TripItem?> = MutableStateFlow(null)

    private val _uiState = MutableStateFlow<UiState<EntryUiModel>>(UiState.Loaded(EntryUiModel()))
    val uiState: StateFlow<UiState<EntryUiModel>> = _uiState
    val entryUiState: StateFlow<UiState<EntryUiModel>> = _uiState

    private val entriesState = MutableStateFlow<List<EntryItem>>(emptyList())
    val entriesFlow: Flow<List<EntryItem>> = entriesState

    // Local id of the entry to scroll to once the entries have been merged into the UI model
    private var pendingScrollEntryId: Int? = null

    /**
     * The first value is the target index and the second says whether to animate. Null means no
     * scroll is requested.
     */
    val scrollTarget = MutableStateFlow<Pair<Int, Boolean>?>(null)

    init {
        viewModelScope.launch {
            session.profileChanges
                .filter { !it.isAnonymous }
                .collect { onUserChanged() }
        }
        load(force = false)
        viewModelScope.launch {
            entriesState.collectIntoState(_uiState) { model, entries ->
                val timelineEntries = model.entries
                // Entries are matched by the string form of item.id. Any timeline entry whose id
                // is absent from the new list is removed.
                timelineEntries.removeAll { entry -> entries.none { it.id.toString() == entry.id } }
                // Only unknown ids are built here. They are appended at the end, and applySortOrder
                // below puts them in order.
                entries
                    .filter { item -> timelineEntries.none { it.id == item.id.toString() } }
                    .forEach { item ->
                        val entry = TimelineEntry(
                            item.id.toString(),
                            mutableStateOf(item.timezone),
                            mutableStateOf(item.hasLocation),
                            mutableStateListOf(*item.editors.map {
                                // An editor is flagged as owner when the editor's id equals the
                                // trip owner's id.
                                it.toAuthor().let { author -> author.copy(isOwner = author.id == model.owner.id) }
                            }.toTypedArray()),
                            SnapshotStateList(),
                            mutableStateOf(item.title),
                            mutableStateOf(item.body),
                            mutableLongStateOf(item.createDate),
                            mutableStateOf(item.location),
                            SnapshotStateList(),
                            mutableIntStateOf(item.likeCount),
                            mutableIntStateOf(item.commentCount),
                            mutableStateOf(item.entryId > 0),
                            mutableStateOf(item.isPublic),
                            mutableStateOf(item.userLikeId > 0),
                            mutableIntStateOf(item.activityTypeId)
                        )
                        updateEntryPictures(entry, item)
                        updateEntryReactions(entry, item)
                        timelineEntries.add(entry)
                    }
                // Refreshes every matching entry, including ones just added, by writing into its
                // existing state holders so observers of each field keep the same objects.
                entries.forEach { item ->
                    val entry = timelineEntries.firstOrNull { it.id == item.id.toString() }
                    if (entry != null) {
                        entry.timezone.value = item.timezone
                        entry.hasLocation.value = item.hasLocation
                        entry.title.value = item.title
                        entry.body.value = item.body
                        entry.createDate.value = item.createDate
                        entry.location.value = item.location
                        entry.hasEntryId.value = item.entryId > 0
                        entry.isPublic.value = item.isPublic
                        entry.commentCount.value = item.commentCount
                        entry.isLiked.value = item.userLikeId > 0
                        entry.likeCount.value = item.likeCount
                        entry.activityTypeId.value = item.activityTypeId
                        // Editors are replaced wholesale rather than reconciled by id.
                        entry.editors.clear()
                        entry.editors.addAll(item.editors.map {
                            it.toAuthor().let { author -> author.copy(isOwner = author.id == model.owner.id) }
                        })
                        updateEntryPictures(entry, item)
                        updateEntryReactions(entry, item)
                    }
                }
                // Sorting happens after all adds and updates, so the pending entry's index is the
                // one of the sorted order.
                model.applySortOrder()
                // The pending entry is consumed once, on the first merge that holds it.
                pendingScrollEntryId?.let { model.indexOfEntry(it.toString()) }?.let { index ->
                    scrollToIndex(index)
                    pendingScrollEntryId = null
                }
                model
            }
        }
        viewModelScope.launch {
            trip.filterNotNull().collectIntoState(_uiState) { model, tripItem ->
                val owner = createOwner(tripItem)
                // Without a logged-in user the model is kept as it is.
                val userId = session.ownUserProfile?.userId?.toString()
                    ?: return@collectIntoState model
                val updated = model.copy(trip = tripItem, owner = owner, userId = userId)
                updated.title.value = tripItem.title
                updated.places.value = tripItem.places
                updated.startDate.value = tripItem.startDate
                updated.endDate.value = tripItem.endDate
                updated.isPublic.value = tripItem.visibility == TripItem.Visibility.PUBLIC
                updated.pictureGuid.value = tripItem.pictureGuid
                updated.showComments.value = tripItem.showComments
                updated.followerCount.value = tripItem.followerCount

                val collaborators = getCollaborators(tripItem)
                // Reconciles by id, not by replacing the list. First drop collaborators no longer
                // present, then append new ones, then swap each remaining element for its fresh
                // copy, so existing items keep their position.
                updated.collaborators.removeAll { collaborator -> collaborators.none { it.id == collaborator.id } }
                updated.collaborators.addAll(collaborators.filter { collaborator ->
                    updated.collaborators.none { it.id == collaborator.id }
                })
                // first never throws here, because the removal above leaves only ids that exist in
                // collaborators. With duplicate ids, the first match wins.
                updated.collaborators.replaceAll { collaborator -> collaborators.first { it.id == collaborator.id } }

                val followers = getFollowers(tripItem)
                // Same remove, add, replace reconciliation as collaborators above.
                updated.followers.removeAll { follower -> followers.none { it.id == follower.id } }
                updated.followers.addAll(followers.filter { follower ->
                    updated.followers.none { it.id == follower.id }
                })
                updated.followers.replaceAll { follower -> followers.first { it.id == follower.id } }
                updated
            }
        }
    }

    private fun onUserChanged() {
        // Only a change to a non-anonymous user resets the state to an empty model, which the
        // next trip and entry emissions fill again.
        _uiState.value = UiState.Loaded(EntryUiModel())
        trip.value = null
        entriesState.value = emptyList()
        load(force = false)
    }

    suspend fun loadKnownPictures(): List<KnownPicture> {
        return withContext(Dispatchers.Default) {
            entriesState.value
                .flatMap { loadEntryPictures(it) }
                .filterIsInstance<KnownPicture>()
        }
    }

    /** The entry a shown timeline entry was built from (the shown one carries its id). */
    fun getEntryItem(entry: TimelineEntry): EntryItem? = entriesState.value.firstOrNull { it.id.toString() == entry.id }

    /** The timeline's pictures and the place of the tapped one among them, for the full-screen viewer. */
    suspend fun getPicturesAndIndex(mediaItem: TimelineMediaItem): Pair<List<KnownPicture>, Int> {
        val pictures = loadKnownPictures()
        return pictures to pictures.indexOfFirst { it == mediaItem.content }.coerceAtLeast(0)
    }

    private suspend fun loadEntryPictures(entry: EntryItem): List<KnownPicture> {
        return loadEntryContents(entry).filterIsInstance<KnownPicture>()
    }

    /** The media of an entry: stored rows for a local entry, the server's list for a remote one. */
    private fun loadEntryContents(entry: EntryItem): List<EntryMediaContent> = when (entry) {
        is LocalEntryItem -> entryHelper.getEntryMediaContents(entry.localId)
        is RemoteEntry -> entry.mediaContent ?: entry.entryPictures
        else -> emptyList()
    }

    private fun updateEntryPictures(entry: TimelineEntry, item: EntryItem) {
        // Each call starts its own coroutine. The list is rebuilt off the main dispatcher, then
        // replaced in one clear and addAll in viewModelScope's context.
        pictureJobs[entry.id]?.cancel()
        pictureJobs[entry.id] = viewModelScope.launch {
            val pictures = withContext(Dispatchers.Default) {
                loadEntryContents(item).groupIntoRows(item.id.toLong())
            }
            entry.pictures.clear()
            entry.pictures.addAll(pictures)
        }
    }

    private fun updateEntryReactions(entry: TimelineEntry, item: EntryItem) {
        viewModelScope.launch {
            val reactions = withContext(Dispatchers.Default) {
                // Only the two top reactions carry a like id
                item.topReacted?.take(2)?.mapIndexed { index, user ->
                    Reaction(
                        user.toAuthor(),
                        when (index) {
                            0 -> item.top1LikeId
                            1 -> item.top2LikeId
                            else -> throw IllegalStateException("Invalid index")
                        }
                    )
                } ?: emptyList()
            }
            entry.reactions.clear()
            entry.reactions.addAll(reactions)
        }
    }

    /** The owner is the author whose id is the trip's user id. */
    private fun createOwner(tripItem: TripItem): Author =
        tripItem.authors?.firstOrNull { it.userId == tripItem.userId }?.toAuthor()?.copy(isOwner = true)
            ?: Author(tripItem.userId.toString(), true, "")

    /** Every author of the trip but its owner. */
    private fun getCollaborators(tripItem: TripItem): List<Author> =
        tripItem.authors.orEmpty().filter { it.userId != tripItem.userId }.map { it.toAuthor() }

    private fun getFollowers(tripItem: TripItem): List<Author> =
        tripItem.followers.orEmpty().map { it.toAuthor() }

    fun scrollToIndex(index: Int, animate: Boolean = true) {
        scrollTarget.value = index to animate
    }

    fun scrollToTop() = scrollToIndex(0)

    /**
     * Reads the trip and its entries from the database, and keeps following their changes; with
     * force the trip is synced from the server first. A running load is replaced.
     */
    private fun load(force: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A new load takes a shown error away; the data beneath it stays.
            (_uiState.value as? UiState.Error)?.data?.let { _uiState.value = UiState.Loaded(it) }
            // A trip not stored here is shown as the server returns it, with its entries, or the
            // server's failure is shown.
            if (localTripId == 0 && tripId > 0) {
                when (val result = talretorApi.getTripAndEntries(tripId, 0)) {
                    is TypedResult.Success -> result.value?.let {
                        trip.value = it.remoteTrip
                        entriesState.value = it.remoteEntries.orEmpty()
                    }
                    is TypedResult.Failure -> _uiState.value = UiState.Error(result.error, _uiState.value.data)
                }
                return@launch
            }
            // Each emission carries the trip and its entries together. The trip flow and the
            // entries flow are then merged into the UI state by separate collectors. A failed sync
            // from the server is shown over the stored trip.
            tripRepository.observeTrip(localTripId, force).catch { e ->
                _uiState.value = UiState.Error((e as? TripLoadException.FetchEntryError)?.cause as? TalretorError ?: throw e, _uiState.value.data)
            }.collect { pair ->
                trip.value = pair.first
                entriesState.value = pair.second
            }
        }
    }

    /** Reloads after the trip changed elsewhere (an update broadcast), syncing with the server. */
    fun refresh() = load(force = true)

    /** Reloads after following or unfollowing the trip. */
    fun reload() = load(force = true)

    /** Follows the trip, or with [remove] stops following it; [done] runs once the server took it. */
    fun follow(remove: Boolean, done: () -> Unit) {
        val tripItem = trip.value ?: return
        val request = FriendTripUpdateRequest()
        request.tripId = tripItem.tripId
        request.userId = tripItem.userId
        request.isRemove = remove
        viewModelScope.launch {
            if (talretorApi.updateFriend(request) is TypedResult.Success) done()
        }
    }

    /** Reads the entries again after the entry editor saved. */
    fun refreshEntries() = load(force = false)

    fun selectTab(tab: TimelineTab) {
        selectedTabState.value = tab
    }

    fun onTimelineSelected() {
        eventTracker.trackScreen("Timeline")
    }

    fun onBookSelected() {
        eventTracker.trackScreen("BookPreview")
    }

    fun currentTrip(): TripItem? = trip.value

    fun getTripItem(): TripItem? = trip.value

    /** Scrolls to the entry with this local id, once it is in the list. */
    fun selectEntry(localEntryId: Int, scrollToPin: Boolean) {
        val index = _uiState.value.data?.indexOfEntry(localEntryId.toString()) ?: run { pendingScrollEntryId = localEntryId; return }
        scrollToIndex(index, scrollToPin)
    }

    /** Scrolls to the entry with this server id (an entry picked on the map). */
    fun openEntry(entryId: Int) {
        val localId = entriesState.value.firstOrNull { it.entryId == entryId }?.id ?: return
        val index = _uiState.value.data?.indexOfEntry(localId.toString()) ?: return
        scrollToIndex(index)
    }

    /** Takes the reactions of an entry the server returned (after a like) into the shown one. */
    fun updateEntry(newEntry: RemoteEntry) {
        entriesState.value = entriesState.value.map {
            if (it.entryId != newEntry.entryId) it
            else (it as? LocalEntryItem)?.clone(likeCount = newEntry.likeCount, top1LikeId = newEntry.top1LikeId,
                top2LikeId = newEntry.top2LikeId, userLikeId = newEntry.userLikeId, topReacted = newEntry.topReacted) ?: newEntry
        }
    }
}

/**
 * Collects this flow into [state]: each value is merged into the loaded model by [transform],
 * or turned into a new model by [initial] while nothing is loaded yet.
 */
private suspend inline fun <D, T : Any> Flow<D>.collectIntoState(
    state: MutableStateFlow<UiState<T>>,
    noinline initial: ((D) -> T)? = null,
    crossinline transform: (T, D) -> T
) {
    // collectLatest cancels a previous collection only while it is suspended; the update block
    // below never suspends, so each emitted value is merged completely before the next one is
    // handled.
    collectLatest { data ->
        state.update { current ->
            if (current.value != null) {
                UiState.Loaded(transform(current.value!!, data))
            } else if (initial != null) {
                UiState.Loaded(initial(data))
            } else {
                current
            }
        }
    }
}
