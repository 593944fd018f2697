package com.evrolor.talretor.ui.timeline

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.KnownPicture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import dagger.hilt.android.lifecycle.HiltViewModel
import events.SessionEvent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
internal class TimelineViewModel @Inject constructor(
    val session: JournalVisitorSession,
    private val fileRepository: BaseFileRepository,
    private val tripJournalDBLoader: UnderstandingTripJournalDBLoader
) : ViewModel() {

    private val trip: MutableStateFlow<TripItem?> = MutableStateFlow(null)

    private val _uiState = MutableStateFlow<UiState<EntryUiModel>>(UiState.Idle())
    val uiState: StateFlow<UiState<EntryUiModel>> = _uiState

    private val entriesState = MutableStateFlow<List<EntryItem>>(emptyList())

    // Index to scroll to once the entries have been merged into the UI model
    private var pendingScrollIndex: Int? = null

    /**
     * The first value is the target index and the second says whether to animate. Null means no
     * scroll is requested.
     */
    val scrollTarget = MutableStateFlow<Pair<Int, Boolean>?>(null)

    init {
        viewModelScope.launch {
            session.events
                .filter { it is SessionEvent.Changed }
                .mapNotNull { session.currentUser() }
                .filter { !it.isAnonymous }
                .collect { onUserChanged() }
        }
        viewModelScope.launch {
            // Each emission carries the trip and its entries together. The trip flow and the
            // entries flow are then merged into the UI state by separate collectors.
            tripJournalDBLoader.tripWithEntries().collect { pair ->
                trip.value = pair.first
                entriesState.value = pair.second
            }
        }
        viewModelScope.launch {
            entriesState.collectIntoState(_uiState) { model, entries ->
                val timelineEntries = model.entries
                // Entries are matched by the string form of item.id. Any timeline entry whose id
                // is absent from the new list is removed.
                timelineEntries.removeAll { entry -> entries.none { it.id.toString() == entry.id } }
                // Only unknown ids are built here. They are appended at the end, and sortEntries
                // below puts them in order.
                entries
                    .filter { item -> timelineEntries.none { it.id == item.id.toString() } }
                    .forEach { item ->
                        val entry = TimelineEntry(
                            item.id.toString(),
                            mutableStateOf(item.timezone),
                            mutableStateOf(item.hasLocation),
                            mutableStateListOf(*item.editors.map {
                                // An editor is flagged as owner when the entry's authorId, as a
                                // string, equals the trip owner's id.
                                it.toAuthor().copy(isOwner = item.authorId.toString() == model.owner.id)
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
                            it.toAuthor().copy(isOwner = item.authorId.toString() == model.owner.id)
                        })
                        updateEntryPictures(entry, item)
                        updateEntryReactions(entry, item)
                    }
                }
                // Sorting happens after all adds and updates, so a pending scroll index refers to
                // the sorted order.
                model.sortEntries()
                // The pending index is consumed once, on the first merge after it was set.
                pendingScrollIndex?.let { index ->
                    scrollToIndex(index)
                    pendingScrollIndex = null
                }
                model
            }
        }
        viewModelScope.launch {
            trip.filterNotNull().collectIntoState(_uiState) { model, tripItem ->
                val owner = createOwner(tripItem)
                // Throwing here escapes state.update and collectIntoState, which ends this trip
                // collector for the life of the view model.
                val userId = session.currentUser()?.userId?.toString()
                    ?: throw IllegalStateException("User not logged in")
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
        // Only a change to a non-anonymous user resets the state. Later entry or trip emissions
        // are then dropped until a model is loaded again, as collectIntoState does without an
        // initial.
        _uiState.value = UiState.Idle()
    }

    suspend fun loadKnownPictures(): List<KnownPicture> {
        return withContext(Dispatchers.Default) {
            entriesState.value
                .flatMap { loadEntryPictures(it) }
                .filterIsInstance<KnownPicture>()
        }
    }

    private suspend fun loadEntryPictures(entry: EntryItem): List<KnownPicture> {
        return entry.entryPictures.mapNotNull { picture ->
            val fileGuid = UUID.fromString(picture.fileGuid)
            fileRepository.getKnownPicture(fileGuid)
        }
    }

    private fun updateEntryPictures(entry: TimelineEntry, item: EntryItem) {
        // Each call starts its own coroutine. The list is rebuilt off the main dispatcher, then
        // replaced in one clear and addAll in viewModelScope's context.
        viewModelScope.launch {
            val pictures = withContext(Dispatchers.Default) {
                toEntryPictures(loadEntryPictures(item), item.createDate)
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

    private fun createOwner(tripItem: TripItem): Author = tripItem.owner.toAuthor()

    private fun getCollaborators(tripItem: TripItem): List<Author> =
        tripItem.collaborators.map { it.toAuthor() }

    private fun getFollowers(tripItem: TripItem): List<Author> =
        tripItem.followers.map { it.toAuthor() }

    fun scrollToIndex(index: Int, animate: Boolean = true) {
        scrollTarget.value = index to animate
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
