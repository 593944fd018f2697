/*
 * Prepares the data for a screen that adds or edits an entry attached to a trip. Pictures handed
 * over through a shared holder are read once at construction. Then a coroutine loads the
 * preselected trip and all local trips on the IO dispatcher, and decides whether the pictures
 * become one entry or several groups for the user to pick from. The result is published through a
 * UI state flow as a model holding the trips, that decision and a mutable selected trip, which
 * selectTrip later changes in place. Saved state values choose edit or add mode, the starting trip
 * and the defaults for new entries.
 */
package com.evrolor.talretor.ui.lormerix

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoaded
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setUiState
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureGroup
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.helpers.TripHelper
import result.InitialisationResult
import holder.SelectedPictures
import uistate.ResultScope
import uistate.UiStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import apiresult.unwrapOrNull
import grouping.ImageGroupingHelper
import entries.EntryHelper
import repository.TripRepository
import tracking.TrackingHelper
import entryutils.EntryFilterType
import entryutils.MediaSourceHelper
import entryutils.groupMediaContents

class LormeRixNavigationViewModel(
    private val context: Context,
    private val tripRepository: TripRepository,
    private val tripHelper: TripHelper,
    private val entryHelper: EntryHelper,
    private val trackingHelper: TrackingHelper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts empty with no data; initTrips sets it to loading and later fills it with a UiModel.
     */
    private val uiState = UiStateFlow<UiModel>(UiState.Empty(null))

    val uiStateFlow = uiState.asStateFlow()

    // The selected pictures are handed over through SelectedPictures under the key kept in the saved state
    private val pictures: List<Picture> = savedStateHandle.get<String>("extra_selected_pics")?.takeIf { it.isNotEmpty() }?.let { key ->
        (SelectedPictures.map()[key] as? List<Picture>).also {
            // Removing the key means a later lookup with the same key finds nothing, so pictures
            // falls back to an empty list.
            SelectedPictures.map().remove(key)
        }
    } ?: emptyList()

    /**
     * This must stay below the pictures property, because initializers run in textual order and
     * initTrips reads pictures.
     */
    init {
        initTrips()
    }

    data class UiModel(
        val trips: List<LocalTripItem>,
        val initialisationResult: InitialisationResult<ManagedEntryReference<LocalEntryItem>, List<PictureGroup>>,
        val selectedTrip: MutableState<LocalTripItem>
    )

    private fun getFilterType(): EntryFilterType {
        /**
         * Without an explicit filter type, an entry id of 0 means adding, while any other id means
         * editing. A missing id also means editing, because null == 0 is false.
         */
        return savedStateHandle.get<EntryFilterType>("extra_filter_type") ?: if (getLocalEntryId() == 0) EntryFilterType.ADD_ENTRY else EntryFilterType.EDIT_ENTRY
    }

    private fun isFromSuggestion() = savedStateHandle.get<Boolean>("extra_from_suggestion") ?: false

    fun getLocalEntryId() = savedStateHandle.get<Int>("extra_local_entry_id")

    /**
     * Returns null until the state holds a UiModel.
     */
    fun getSelectedTrip() = uiStateFlow.value.data?.selectedTrip?.value

    private fun initTrips() = uiState.launch(this) {
        uiState.setLoading()
        val currentTrip = loadTrip()
        val trips = fetchAllTrips(this)

        // When skipped, one reference is built with no explicit pictures. In add mode it then
        // falls back to all handed-over pictures.
        val initialisationResult = if (shouldSkipInitialisation()) {
            InitialisationResult.Single(createManagedEntryReference(null))
        } else {
            val imageGroups = runImageGroupingAlgorithm()

            // With no groups, the single reference uses every handed-over picture. With one group,
            // it uses that group's images. With two or more groups, the choice is left to the UI.
            when (imageGroups.size) {
                0 -> InitialisationResult.Single(createManagedEntryReference(null))
                1 -> InitialisationResult.Single(createManagedEntryReference(imageGroups[0].images))
                else -> InitialisationResult.Multiple(imageGroups)
            }
        }

        // An existing Loaded state keeps its error with the new model; any other state is replaced
        // by Success.
        uiState.update {
            if (it is UiState.Loaded) UiState.Loaded(it.error, UiModel(trips, initialisationResult, mutableStateOf(currentTrip)))
            else UiState.Success(UiModel(trips, initialisationResult, mutableStateOf(currentTrip)))
        }

        uiState.setLoaded()
    }

    private suspend fun loadTrip() = withContext(Dispatchers.IO) {
        // An id of 0 always creates a new smart album trip. A missing id takes the first emitted
        // local trip. Any other id is looked up. In the last two cases a null result also falls
        // back to a new smart album.
        val currentTrip: TripItem? = when (val cachedTripId: Int? = savedStateHandle["extra_local_trip_id"]) {
            0 -> createSmartAlbumTrip()
            null -> tripRepository.observeLocalTrips().first() ?: createSmartAlbumTrip()
            else -> tripRepository.getTrip(cachedTripId).unwrapOrNull() ?: createSmartAlbumTrip()
        }
        // Fails with IllegalArgumentException when the trip found is not a LocalTripItem.
        require(currentTrip is LocalTripItem) { "Unknown TripItem type: $currentTrip" }
        currentTrip
    }

    private suspend fun fetchAllTrips(scope: ResultScope) = withContext(Dispatchers.IO) {
        // Trips that are not LocalTripItem are dropped from the list.
        scope.unwrap(tripRepository.getAllTrips()).filterIsInstance<LocalTripItem>()
    }

    private fun createManagedEntryReference(pictures: List<Picture>? = null): ManagedEntryReference<LocalEntryItem> {
        val localEntryId = getLocalEntryId()
        val entryItem = localEntryId?.let(entryHelper::getEntry)
        val entryMedia = localEntryId?.let(entryHelper::getEntryMediaContents) ?: emptyList()

        // A stored entry is copied field by field into the reference, and it counts as important
        // when its visibility is 0.
        return when (entryItem != null) {
            true -> ManagedEntryReference(
                originalEntryItem = entryItem,
                title = entryItem.title,
                body = entryItem.body,
                activityType = entryItem.activityTypeId,
                important = entryItem.visibility == 0,
                createDate = entryItem.createDate,
                location = LocationData(entryItem.lat, entryItem.lng, null),
                existingMediaContents = entryMedia
            )
            else -> {
                // A null argument means all handed-over pictures are used. Each picture's media
                // order is its index in the list.
                val imagesToUse = pictures ?: this.pictures
                val newMedia = imagesToUse.mapIndexed { index, picture ->
                    LocalEntryMediaContent.create(MediaSourceHelper.fromPicture(picture), order = index)
                }
                val newMediaWithTaggedPlaces = newMedia.groupMediaContents(uiState, trackingHelper)
                val type = savedStateHandle.get<Int>("extra_entry_type") ?: 9
                // A fine location from the saved state wins over one derived from the images; both
                // may be absent, leaving location null.
                val location = savedStateHandle.get<LatLng>("extra_fine_location")
                    ?: ImageGroupingHelper.locationFor(imagesToUse)?.let { LatLng(it.latitude, it.longitude) }
                val createDate = entryHelper.getTimestampFor(imagesToUse)

                ManagedEntryReference(
                    originalEntryItem = null,
                    title = "",
                    body = "",
                    activityType = type,
                    important = false,
                    createDate = createDate,
                    location = location?.let { LocationData(it.latitude, it.longitude, null) },
                    existingMediaContents = entryMedia.ifEmpty { newMediaWithTaggedPlaces }
                )
            }
        }
    }

    private fun createSmartAlbumTrip(): LocalTripItem {
        val tripId = tripHelper.createTrip(context, null, TripItem.TripType.SMART_ALBUM, "", null, null)
        return TripHelper.getLocalTrip(tripId)
    }

    /**
     * Image grouping is skipped when the entry comes from a suggestion, when editing, or when
     * there are no pictures.
     */
    private fun shouldSkipInitialisation() = (isFromSuggestion() || getFilterType() == EntryFilterType.EDIT_ENTRY) || pictures.isEmpty()

    fun selectTrip(trip: LocalTripItem) {
        uiState.update {
            // The new trip is written into the existing model's MutableState, so observers of
            // selectedTrip see the change. States other than Success are returned unchanged.
            if (it is UiState.Success) UiState.Success(it.data!!.apply { selectedTrip.value = trip }) else it
        }
    }

    private suspend fun runImageGroupingAlgorithm() = withContext(Dispatchers.IO) {
        // Media is built from all handed-over pictures before grouping.
        val media = pictures.groupMediaContents(uiState, trackingHelper)

        ImageGroupingHelper.groupPictures(media)
    }

    /**
     * Resets the UI state to hold null.
     */
    fun clearUiState() = uiState.setUiState(null)
}
