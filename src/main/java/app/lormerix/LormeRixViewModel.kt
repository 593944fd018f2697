/*
 * Prepares the entry editing screen and saves its result. On construction it takes pictures handed
 * over through DataRegistry. It then resolves a trip and builds either one entry reference or a
 * list of picture groups, and publishes them as a UiModel in stateHolder. selectTrip changes the
 * trip inside the loaded model, and saveEntry writes the edited entry to that trip on the IO
 * dispatcher. Both state writes retry through compareAndSet loops. saveEntry depends on initialise
 * having produced a model, because the selected trip only exists there.
 */
package app.lormerix

import analytics.EventTracker
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.SafeStateFlow
import app.gallery.UserProfileRepository
import app.mapper.toEntryEntity
import app.reminders.AppPrefs
import app.geocode.GetLocalTripItemsUseCase
import app.journal.EntryHelper
import app.journal.TripHelper
import app.media.PictureHelper
import app.profile2.TripRepository
import com.evrolor.common.Either
import app.ui.DataRegistry
import com.evrolor.talretor.helpers.CategoryHelper
import com.google.android.gms.maps.model.LatLng
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.startLoading
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import com.evrolor.talretor.ui.lormerix.LocationData
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ui.extensions.unwrapTypedResult
import android.os.Parcelable
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class LormeRixViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tripRepository: TripRepository,
    private val fetchAllLocalTrips: GetLocalTripItemsUseCase,
    private val tripHelper: TripHelper,
    private val entryHelper: EntryHelper,
    private val trackingHelper: EventTracker,
    private val savedStateHandle: SavedStateHandle,
    private val userProfileRepo: UserProfileRepository,
    private val spManager: AppPrefs,
) : ViewModel() {

    /**
     * Starts as Content(null) and changes to Loaded, or to Error carrying the model, once
     * initialise publishes its result.
     */
    fun getUiStateFlow(): StateFlow<UiState<UiModel?>> = uiStateFlow

    // Constants for SavedStateHandle keys
    companion object {
        const val EXTRA_LOCAL_ENTRY_ID = "extra_local_entry_id"
        const val EXTRA_FROM_SUGGESTION = "extra_from_suggestion"
        const val EXTRA_FILTER_TYPE = "extra_filter_type"
        const val EXTRA_LOCAL_TRIP_ID = "extra_local_trip_id"
        /**
         * The value stored under this key is a DataRegistry key, not the pictures themselves.
         */
        const val EXTRA_SELECTED_PICTURES = "extra_selected_pics"
        /**
         * When present, this LatLng is used as the new entry's location instead of the first
         * picture location.
         */
        const val EXTRA_FINE_LOCATION = "extra_fine_location"
        const val EXTRA_ENTRY_TYPE = "extra_entry_type"
    }

    // Entry-specific SavedStateHandle values
    val extraLocalEntryId: Int?
        get() = savedStateHandle.get<Int>(EXTRA_LOCAL_ENTRY_ID)

    // Without an explicit mode, an entry id of 0 means a new entry
    val extraFilterType: EntryScreenMode
        get() = savedStateHandle.get<EntryScreenMode>(EXTRA_FILTER_TYPE)
            ?: if (extraLocalEntryId == 0) EntryScreenMode.ADD_ENTRY else EntryScreenMode.EDIT_ENTRY

    /**
     * A missing value counts as not coming from a suggestion.
     */
    val extraFromSuggestion: Boolean
        get() = savedStateHandle.get<Boolean>(EXTRA_FROM_SUGGESTION) ?: false

    /**
     * Data stays null until initialise publishes a model.
     */
    private val stateHolder: SafeStateFlow<UiState<UiModel?>> = SafeStateFlow(UiState.Content(null))
    private val uiStateFlow = stateHolder.asStateFlow()

    /**
     * Assigned exactly once in init; it is empty when the key is missing or empty, or when the
     * registry value is not a List.
     */
    private val selectedPictures: List<Picture>

    /**
     * Null before initialise finishes or after clearState; the model is also read from an Error
     * state that carries one.
     */
    val selectedTrip: LocalTripItem?
        get() = uiStateFlow.value.data?.selectedTrip?.value

    init {
        // Take the pictures handed over through DataRegistry and drop them from it before launching the coroutine
        selectedPictures = savedStateHandle
            .get<String>(EXTRA_SELECTED_PICTURES)
            .takeUnless { it.isNullOrEmpty() }
            ?.let { key ->
                val registry = DataRegistry.registry
                // Only a List value is taken; any other value gives null and therefore an empty
                // picture list.
                val pictures = if (registry[key] is List<*>) registry[key] as List<Picture> else null
                // The key is removed even when its value was not a List, so a later ViewModel
                // reading the same key gets an empty list.
                DataRegistry.registry.remove(key)
                pictures
            } ?: listOf()

        // Must run after selectedPictures is assigned, because shouldShowTripPicker and
        // saveEntries read it.
        initialise()
    }

    private suspend fun resolveLocalTrip(): LocalTripItem = withContext(Dispatchers.IO) {
        val tripId = savedStateHandle.get<Int>(EXTRA_LOCAL_TRIP_ID)
        // A trip id of 0 stands for the smart album
        val trip: TripItem = when {
            // Example: an id of 0 always creates a new smart album trip, and an id of 5 that the
            // repository cannot find also falls back to one.
            tripId == 0 -> getSmartAlbumTrip()
            // With no id at all, the trip comes from the first emission of the trips flow, or a
            // smart album when that is null.
            tripId != null -> tripRepository.getTrip(tripId).unwrapTypedResult() ?: getSmartAlbumTrip()
            else -> tripRepository.getTripsFlow().first() ?: getSmartAlbumTrip()
        }
        // Any resolved trip that is not a LocalTripItem throws, which ends the initialise
        // coroutine before a model is published.
        trip as? LocalTripItem ?: throw IllegalArgumentException("Unknown TripItem type: $trip")
    }


    /**
     * Each call creates another smart album trip and reads it back by id; the !! throws if the
     * helper cannot return it.
     */
    private fun getSmartAlbumTrip(): LocalTripItem {
        val tripId = tripHelper.createTrip(
            context = context,
            title = null,
            tripCategory = TripItem.Category.SMART_ALBUM,
            countryName = "",
            countryCode = null,
            pictureGuid = null
        )

        return tripHelper.getTrip(tripId)!!
    }

    /**
     * Nothing is stored here: pictures pass through filterLongVideos, which gets the state holder
     * and tracker, and the rest are grouped.
     */
    private suspend fun saveEntries(): List<ImageGroup> =
        withContext(Dispatchers.IO) {
            val filteredPictures: List<Picture> = selectedPictures.filterLongVideos(
                state = stateHolder,
                trackingHelper = trackingHelper
            )

            PictureHelper.groupPictures(filteredPictures)
        }


    /**
     * Order: start loading, resolve the trip, load all local trips, build the result, publish the
     * model, then finish loading.
     */
    fun initialise(): Job = stateHolder.launchCollect {
        stateHolder.startLoading()
        var uiState: UiState<UiModel?>
        val tripItem = resolveLocalTrip()
        val trips = fetchAllLocalTrips.getLocalTrips()


        val initResult = when {
            // Here one reference is built, either from the stored entry or from all selected
            // pictures.
            shouldShowTripPicker() -> {
                Either.Left(buildEntryReference())
            }

            else -> {
                val entries: List<ImageGroup> = saveEntries()

                when {
                    // Example: zero groups gives a reference from selectedPictures, one group
                    // gives a reference from that group's images, and three groups give Right with
                    // all three.
                    entries.isEmpty() -> Either.Left(buildEntryReference())
                    entries.size == 1 -> Either.Left(buildEntryReference(images = entries[0].getImages()))
                    else -> Either.Right(entries)
                }
            }
        }
        // Retries whenever another writer changed the state between the read and compareAndSet; an
        // Error state keeps its error and gains the model.
        while (true) {
            val previous = stateHolder.value
            val model = UiModel(trips = trips, initialisationResult = initResult, selectedTrip = mutableStateOf(tripItem))
            uiState = when (previous) {
                is UiState.Error -> UiState.Error(previous.error, model)

                else -> UiState.Loaded(model)
            }

            if (stateHolder.compareAndSet(previous, uiState)) {
                break
            }
        }
        stateHolder.finishLoading()
    }

    fun clearState() {
        // Sets the state back with null data, so selectedTrip becomes null and saveEntry will
        // throw until initialise runs again.
        stateHolder.resetState(null)
    }

    /**
     * Only a Loaded state changes: the trip is written into the model's MutableState in place and
     * wrapped in a new Loaded. Any other state is written back unchanged.
     */
    fun selectTrip(trip: LocalTripItem) {
        while (true) {
            val previous = stateHolder.value
            val next: UiState<UiModel?> = if (previous is UiState.Loaded) {
                val model = previous.data!!
                // The MutableState is set before compareAndSet, so a retry sets it again on the
                // newer model.
                model.selectedTrip.value = trip
                UiState.Loaded(model)
            } else {
                previous
            }

            if (stateHolder.compareAndSet(previous, next)) {
                break
            }
        }
    }

    /**
     * Example: a suggestion, edit mode or an empty picture list each lead to a single reference
     * without grouping.
     */
    private fun shouldShowTripPicker() =
        extraFromSuggestion || extraFilterType == EntryScreenMode.EDIT_ENTRY ||
                selectedPictures.isEmpty()

    /**
     * Uses the stored entry when an id is given and found; otherwise it builds a new reference
     * from images, or from selectedPictures when images is null.
     */
    private fun buildEntryReference(images: List<Picture>? = null ) :ManagedEntryReference<Parcelable> {
        val localEntry = extraLocalEntryId
            ?.let { entryHelper.getEntryItem(it) }

        // Media stored for the entry id; empty when there is no id.
        val eventPictures = extraLocalEntryId
            ?.let { entryHelper.getEntryMediaContents(it) }
            ?: listOf()

        val entry: ManagedEntryReference<Parcelable> = when (localEntry) {
            null -> {
                val selectedImages = images ?: selectedPictures
                val pictures: MutableList<LocalEntryMediaContent> =
                    ArrayList<LocalEntryMediaContent>(selectedImages.size)
                // Each clone gets its position as index, so the order follows the selection.
                for ((index, picture) in selectedImages.withIndex()) {
                    val mediaContent = picture.toMediaContent()
                    pictures.add(
                        mediaContent.clone(index = index)
                    )
                }

                val filtered = pictures.filterLongVideos(
                    state = stateHolder,
                    trackingHelper = trackingHelper
                )
                // Without a category in the saved state, the entry uses CAT_OTHER.
                val entryType: Int = savedStateHandle.get<Int>(EXTRA_ENTRY_TYPE) ?: CategoryHelper.CAT_OTHER
                var location: LatLng? = savedStateHandle.get<LatLng>(EXTRA_FINE_LOCATION)

                // Falls back to the first picture that has a location; the location stays null
                // when none has one.
                location ?: run {
                    location = PictureHelper.getFirstLocation(selectedImages)?.let {
                        LatLng(it.latitude, it.longitude)
                    }

                    location
                }


                // A new reference has no entity, an empty title and description, and is not
                // secret; stored media for the id wins over the filtered pictures.
                ManagedEntryReference(
                    null,
                    "",
                    "",
                    entryType,
                    false,
                    entryHelper.getFirstPictureDate(selectedImages),
                    location?.let {
                        LocationData(it.latitude, it.longitude, null)
                    },
                    eventPictures.ifEmpty { filtered }
                )
            }
            else -> {
                // A visibility of 0 is shown as secret; the stored location name travels with its
                // coordinates.
                ManagedEntryReference(
                    localEntry,
                    localEntry.title,
                    localEntry.body,
                    localEntry.activityTypeId,
                    localEntry.visibility == 0,
                    localEntry.createDate,
                    LocationData(localEntry.lat, localEntry.lng, localEntry.location),
                    eventPictures
                )
            }
        }

        return entry
    }


    /**
     * Saves the edited single entry onto the selected trip and hands back the edited reference
     * carrying the stored entry: an existing entry is written back in its trip or moved to the
     * newly selected one, a new entry (no reference) is inserted. A bulk item is not stored here;
     * the bulk list saves it with the others, so its reference goes back unchanged.
     */
    fun saveEntry(
        edited: ManagedEntryReference<Parcelable>,
        onSaved: (ManagedEntryReference<Parcelable>) -> Unit,
    ): Job = stateHolder.launchInScope {
        val base = edited.reference
        if (base is EntryBulkItem) {
            onSaved(edited)
            return@launchInScope
        }
        // Throws when no model is loaded, such as before initialise finishes or after clearState.
        val trip = selectedTrip ?: throw IllegalStateException("Trip is not set")
        val saved = withContext(Dispatchers.IO) {
            // An existing LocalEntryItem is converted; otherwise a fresh entity needs the own
            // profile's user id and throws without it.
            val entity = ((base as? LocalEntryItem)?.toEntryEntity() ?: EntryEntity(
                localTripId = trip.localTripId,
                tripId = trip.tripId,
                authorId = userProfileRepo.ownUserProfile?.userId
                    ?: throw IllegalStateException("User profile is null"),
            )).copy(
                title = edited.title,
                body = edited.description,
                activityTypeId = edited.category,
                visibility = if (edited.isSecret) EntryItem.EntryVisibility.PRIVATE.value
                    else EntryItem.EntryVisibility.PUBLIC.value,
                createDate = edited.dateTime,
                lat = edited.location?.lat ?: 0.0,
                lng = edited.location?.lng ?: 0.0,
                location = edited.location?.name,
                syncDate = System.currentTimeMillis(),
                isEdited = true,
            )
            // An entry that stays in its trip (or a new one) is written through insertEntry; one
            // assigned to another trip is moved there.
            val stored = if (entity.localEntryId == 0 || entity.localTripId == trip.localTripId) {
                entryHelper.insertEntry(entity.copy(localTripId = trip.localTripId, tripId = trip.tripId))
            } else {
                // A null result from the move throws, so no media is saved and onSaved is not
                // called.
                entryHelper.moveEntryToTrip(entity, trip) ?: throw IllegalStateException("Entry was not moved")
            }
            // Only LocalEntryMediaContent items are saved, under the stored entry's id, which a
            // new entry receives from insertEntry.
            entryHelper.saveMediaContents(
                spManager,
                stored.localEntryId,
                edited.contents.filterIsInstance<LocalEntryMediaContent>()
            )
            // A moment dated after the trip's end extends the trip's range.
            if (trip.endDate < stored.createDate) {
                entryHelper.updateTripDateRange(trip.localTripId)
            }
            stored
        }
        // Called back after the IO work finishes, with the stored entity as the reference and the
        // edited fields unchanged.
        onSaved(
            ManagedEntryReference<Parcelable>(
                saved,
                edited.title,
                edited.description,
                edited.category,
                edited.isSecret,
                edited.dateTime,
                edited.location,
                edited.contents
            )
        )
    }

    /**
     * selectedTrip is a MutableState, so selectTrip can change the trip without building a new
     * model.
     */
    data class UiModel(
        val trips: List<LocalTripItem>,
        val initialisationResult: Either<ManagedEntryReference<Parcelable>, List<ImageGroup>>,
        val selectedTrip: MutableState<LocalTripItem>
    )
}
