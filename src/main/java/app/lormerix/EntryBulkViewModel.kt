/*
 * Turns groups of pictures into draft journal entries, lets the user edit, combine or merge them,
 * and saves them under a chosen trip. prepareEntries builds a UiModel of Compose MutableState
 * holders and places it in the state flow. updateReference, moveEntryUp, moveEntryDown and setTrip
 * then change those holders in place. submitBulkCreate reads either the per-group list or the
 * single merged entry, inserts each one through createEntity, and records the saved entities in
 * isSaved. Reverse geocoding fills in missing place names in the background.
 */
package app.lormerix

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.journal.EntryHelper
import app.reminders.AppPrefs
import analytics.EventTracker
import app.analytics.AddMomentEvent
import app.analytics.EntryPoint
import app.geocode.ReverseGeocoder
import app.base.SafeStateFlow
import app.gallery.UserProfileRepository
import app.mapper.toEntryEntity
import app.lormerix.EntryBulkItemMapper.toBulkItem
import android.os.Parcelable
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.location.toPlaceName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.UUID

@HiltViewModel
class EntryBulkViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userProfileRepo: UserProfileRepository,
    private val entryHelper: EntryHelper,
    private val spManager: AppPrefs,
    private val trackingHelper: EventTracker,
    private val reverseGeocodingUseCase: ReverseGeocoder,
) : ViewModel() {
    /**
     * Begins as Content with no data, so the edit and save methods find no model until
     * prepareEntries has loaded one.
     */
    private val stateHolder = SafeStateFlow<UiState<UiModel>>(UiState.Content(null))
    val uiState = stateHolder.asStateFlow()
    /**
     * Only prepareEntries sets this, and nothing here clears it, so later calls on the same
     * ViewModel return without rebuilding the model.
     */
    private var running = false

    /**
     * Every field is a MutableState, so Compose observes edits made straight on these holders; a
     * new UiState is not needed for them to show.
     */
    data class UiModel(
        val trips: List<LocalTripItem>,
        val singleMergedEntry: MutableState<EntryBulkItem?> = mutableStateOf(null),
        val entries: MutableState<List<MutableState<EntryBulkItem?>>> = mutableStateOf(emptyList()),
        val trip: MutableState<LocalTripItem?> = mutableStateOf(null),
        val isSaveAsSingeEntry: MutableState<Boolean> = mutableStateOf(false),
        val isSaved: MutableState<List<EntryEntity>?> = mutableStateOf(null)
    )


    fun prepareEntries(
        entries: List<ImageGroup>,
        trip: LocalTripItem,
        allTrips: List<LocalTripItem>
    ) = stateHolder.launchInScope {
        /**
         * Read and set inside the launched block, so a second call that arrives before this point
         * still runs.
         */
        if (running) return@launchInScope
        running = true

        stateHolder.startLoading()
        /**
         * A missing profile throws here, before any state is built.
         */
        val user = userProfileRepo.ownUserProfile ?: throw IllegalStateException("User profile is null")
        /**
         * Each group becomes one item; if the last picture has no location, lat and lng fall back
         * to 0.0, and contents are cloned with their position in the group as index.
         */
        val entryBulkItems = entries.map { entry ->
            EntryBulkItem(
                authorId = user.userId,
                lat = entry.getLastImageLocation()?.latitude ?: 0.0,
                lng = entry.getLastImageLocation()?.longitude ?: 0.0,
                createDate = entry.getEndDate(),
                syncDate = System.currentTimeMillis(),
                contents = entry.getImages().mapIndexed { index, picture ->
                    picture.toMediaContent().clone(index = index)
                },
                body = "",
                title = "",
            )
        }

        /**
         * The merged entry is built from the items before geocoding runs, so it keeps the first
         * item's location as it was then. Each per-group holder starts a lookup that fills in its
         * place name later.
         */
        val uiModel = UiModel(
            trips = allTrips,
            singleMergedEntry = mutableStateOf(mergeEntries(entryBulkItems)),
            entries = mutableStateOf(entryBulkItems.toList().map { item ->
                mutableStateOf<EntryBulkItem?>(item).also { state -> resolveEntryLocation(state) }
            }),
            trip = mutableStateOf(trip),
            isSaveAsSingeEntry = mutableStateOf(false),
            isSaved = mutableStateOf(null)
        )
        stateHolder.update { UiState.Loaded(uiModel) }

        stateHolder.stopLoading()
    }


    /**
     * Keeps the first item's fields and all contents in list order under a new random key, so it
     * never matches a per-group key. An empty list makes first() throw.
     */
    private fun mergeEntries(entries: List<EntryBulkItem>): EntryBulkItem {
         val mergedEntry = entries.first().copy(
            key = UUID.randomUUID().toString(),
            contents = entries.flatMap { it.contents }
        )
        return mergedEntry
    }

    /**
     * The result keeps entryA's key and fields with entryB's contents appended, for example 3 + 2
     * pictures giving 5. entryB's holder is then dropped from the list, and replacing the list
     * value lets Compose see the removal.
     */
    private fun mergeIntoEntry(entryA: EntryBulkItem, entryB: EntryBulkItem) {
        val mergedContents = entryA.contents + entryB.contents
        val newEntry = entryA.copy(contents = mergedContents)

        // Update references
        val items = stateHolder.value.data?.entries
        items?.value?.find { it.value?.key == entryA.key }?.value = newEntry

        // Remove entryB from state
        val newItems = stateHolder.value.data?.entries
        newItems?.let { itemsState ->
            itemsState.value.find { it.value?.key == entryB.key }?.let { removed ->
                itemsState.value = itemsState.value - removed
            }
        }
    }


    /**
     * toBulkItem returning null throws, and the result is marked isEdited.
     */
    fun updateReference(reference: ManagedEntryReference<out Parcelable>) = stateHolder.launchInScope {
        stateHolder.startLoading()
        val updatedReference = toBulkItem(reference)?.copy(isEdited = true)
            ?: throw IllegalStateException("Updated reference is null")
        stateHolder.value.data?.let { model ->
            // Update the matching entry, or the merged entry if no entry matches
            val matchingItem = model.entries.value.find { it.value?.key == updatedReference.key }
            // The per-group list is checked before the merged entry; a key found in neither is
            // ignored.
            if (matchingItem != null) {
                matchingItem.value = updatedReference
            } else if (model.singleMergedEntry.value?.key == updatedReference.key) {
                model.singleMergedEntry.value = updatedReference
            }
        }

        stateHolder.stopLoading()
    }

    fun moveEntryUp(entry: EntryBulkItem) = stateHolder.launchInScope {
        stateHolder.startLoading()

        val items = stateHolder.value.data?.entries?.value
        val index = items?.indexOfFirst { it.value?.key == entry.key }
        if (items != null && index != null && index >= 0) {
            // Index + 1 is the following item in the list; merging keeps that item and absorbs
            // this entry into it. If the entry is not found, nothing merges.
            val upperEntry = items.getOrNull(index + 1)?.value
            if (upperEntry != null) {
                mergeIntoEntry(upperEntry, entry)
            }
        }

        stateHolder.stopLoading()
    }

    fun moveEntryDown(entry: EntryBulkItem) = stateHolder.launchInScope {
        stateHolder.startLoading()

        val items = stateHolder.value.data?.entries?.value
        val index = items?.indexOfFirst { it.value?.key == entry.key }
        // No not-found check is needed: indexOfFirst gives -1, and getOrNull(-2) returns null. At
        // index 0 there is no earlier item, so nothing merges. Otherwise this entry keeps its key
        // and absorbs the previous item's contents.
        if (items != null && index != null) {
            val lowerEntry = items.getOrNull(index - 1)?.value
            if (lowerEntry != null) {
                mergeIntoEntry(entry, lowerEntry)
            }
        }

        stateHolder.stopLoading()
    }


    fun submitBulkCreate() = stateHolder.launchInScope {
        stateHolder.startLoading()
        val uiModel = stateHolder.value.data
        // When the model is missing, the else branch throws; a null entry inside the list is
        // skipped by mapNotNull below.
        val entryStates = if (uiModel != null && uiModel.isSaveAsSingeEntry.value) {
            listOf(uiModel.singleMergedEntry)
        } else {
            uiModel?.entries?.value ?: throw IllegalStateException("Entries are not set")
        }
        val entries = entryStates.mapNotNull { entry -> entry.value }
        // Entries are created one after another. An entity that createEntity returns as null is
        // left out of the result and sends no retention event.
        val createdEntries = entries.mapNotNull { entry ->
            createEntity(entry)?.also { entity ->
                val event = AddMomentEvent(
                    entity,
                    entry.contents.filterIsInstance<Picture>(),
                    entry.contents.filterIsInstance<VideoContentEntity>(),
                    multiUpload = true,
                    entryPoint = EntryPoint.TALRETOR_MANUAL
                )
                trackingHelper.trackNonInteractionEventWithProperties(Const.ANALYTICS_ACTION_RETENTION, event.label, event.properties)
            }
        }

        // Counts pictures in every chosen holder, saved or not; a holder with a null value throws
        // here.
        val images = entryStates.map { state ->
            state.value?.contents?.filterIsInstance<Picture>() ?: throw IllegalStateException("Entry is not set")
        }.flatten()
        trackingHelper.trackEventWithProperties(
            CommonConst.ANALYTICS_ACTION_BUTTON,
            Const.ANALYTICS_LABEL_BULK_CREATE,
            mapOf(
                "image_count" to images.size.toString(),
                "entry_count" to entryStates.size.toString(),
                "time_span" to images.computeTimeSpan().inWholeSeconds.toString(),
            )
        )

        // The saved list is written on the existing model and the same state kind is rebuilt, so
        // an Error stays an Error and any other state with data becomes Loaded.
        stateHolder.update { state ->
            if (state is UiState.Error) {
                val model = state.data!!
                model.isSaved.value = createdEntries
                UiState.Error(state.error, model)
            } else if (state.data != null) {
                val model = state.data!!
                model.isSaved.value = createdEntries
                UiState.Loaded(model)
            } else {
                state
            }
        }

        stateHolder.stopLoading()
    }


    /**
     * Span from earliest to latest picture date, read as milliseconds: dates 1000 and 61000 give
     * 60 seconds. An empty list gives zero.
     */
    private fun List<Picture>.computeTimeSpan(): Duration {
        val sorted = sortedBy { it.metadata.date }
        val first = sorted.firstOrNull()?.metadata?.date?.milliseconds
        val last = sorted.lastOrNull()?.metadata?.date?.milliseconds
        return if (first != null && last != null) {
            last - first
        } else {
            Duration.ZERO
        }
    }

    fun setTrip(newTrip: LocalTripItem) {
        // The trip changes only while the state is Loaded; in any other state the call does
        // nothing.
        stateHolder.update { state ->
            if (state is UiState.Loaded) {
                val model = state.data
                model.trip.value = newTrip
                UiState.Loaded(model)
            } else {
                state
            }
        }
    }

    /**
     * Expects the holder to hold an item; a null value throws.
     */
    private fun resolveEntryLocation(input: MutableState<EntryBulkItem?>) = stateHolder.launchInScope {
        val entry = input.value!!
        if (!entry.location.isNullOrEmpty()) {
            input.value = input.value
            return@launchInScope
        }

        // Only the first emitted address is used. When it is null, location is set to null rather
        // than left unchanged.
        reverseGeocodingUseCase.observeAddress(entry.lat, entry.lng).first()
            ?.let { address -> address.toPlaceName() }
            .let { detailedLocation ->
                input.value = input.value!!.copy(
                    location = detailedLocation
                )
            }
    }


    /**
     * Returns null when no model is loaded, and throws when no trip or profile is set.
     */
    private suspend fun createEntity(entry: EntryBulkItem): EntryEntity? {
        val uiModel = stateHolder.value.data ?: return null
        val trip = uiModel.trip.value ?: throw IllegalStateException("Trip is not set")
        val userProfile = userProfileRepo.ownUserProfile
            ?: throw IllegalStateException("User profile is null")

        // Trip ids, author and the edited flag come from the current state, overriding what the
        // item mapped to.
        val entryEntity = entry.toEntryEntity()
            .copy(
                tripId = trip.tripId,
                localTripId = trip.localTripId,
                isEdited = true,
                authorId = userProfile.userId
            )

        // The insert, the media save and the trip update run on the IO dispatcher; media are saved
        // under the new local id, which exists only after the insert.
        return withContext(Dispatchers.IO) {
            val savedEntry = entryHelper.insertEntry(entryEntity)

            entryHelper.saveMediaContents(
                spManager,
                savedEntry.localEntryId,
                entry.contents.filterNotNull()
            )


            // The trip range is widened only when the entry was created after the trip's end date.
            if (trip.endDate < savedEntry.createDate) {
                entryHelper.updateTripDateRange(trip.localTripId)
            }


            savedEntry
        }
    }


    companion object
}
