/*
 * Holds the state of a screen that edits one trip entry and writes it to local storage. `init`
 * loads the user profile and copies a `ManagedEntryReference` into a `PreviewSummary` inside
 * `_uiState`. The add, location, picture and trip methods then change that summary's holders and
 * its media list, but only while the state is Success. `saveEntry` reads the summary back and
 * picks a new or an existing save path from the reference. It then publishes a rebuilt reference
 * in `savedReference`. So `init` must run before the other calls, and `saveEntry` does nothing
 * while `reference` is still null.
 */
package com.evrolor.talretor.ui.lormerix

import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.evrolor.common.network.ApiError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.reset
import com.evrolor.common.ui.state.showLoading
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.FlightContent
import com.evrolor.talretor.beans.StickerContent
import com.evrolor.talretor.beans.WeatherContent
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.FlightContentEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.StickerContentEntity
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.db.room.entities.WeatherContentEntity
import com.evrolor.talretor.repo.UserProfileRepo
import entries.EntryHelper
import events.EntryListener
import events.EntrySyncListener
import events.EntryType
import geocoding.ReverseGeocodingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import location.AddressFormatter
import mappers.toEntryEntity
import storage.ImageUtil
import store.StateStore
import summary.PreviewSummary
import summary.processMedia
import summary.toMediaContent
import tracking.TrackingHelper
import java.util.TimeZone

class LormeRixViewModel(
    private val trackingHelper: TrackingHelper,
    private val userProfileRepo: UserProfileRepo,
    private val entryHelper: EntryHelper,
    private val spManager: ImageUtil,
    private val reverseGeocodingUseCase: ReverseGeocodingUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set once by `init`. `saveEntry` reads it to choose the save path, and `buildReference` uses
     * its entry when no saved entry is given.
     */
    private var reference: ManagedEntryReference<*>? = null

    /**
     * Made in `init` for both new and existing entries, with the type fixed at TAB_MANUAL.
     * `saveNewEntry` later replaces that type with `entryType`.
     */
    private var entryListener: EntryListener? = null

    /**
     * Stays null unless the reference wraps a `LocalEntryItem`, so update tracking in
     * `saveLocalEntry` only runs for existing local entries.
     */
    private var entrySyncListener: EntrySyncListener? = null

    private val isFromSuggestion: Boolean
        get() = savedStateHandle.get<Boolean?>("extra_from_suggestion") ?: false
    val localTripId: Int?
        get() = savedStateHandle.get<Int?>("extra_local_trip_id")
    /**
     * A missing trip id gives null, not 0, so it counts as a non-manual trip.
     */
    val isManualTrip: Boolean
        get() = localTripId == 0

    /**
     * The suggestion flag and the manual-trip flag pick one of four types. For example, an entry
     * from a suggestion with trip id 5 gives TALRETOR_SUGGESTION_MANUAL.
     */
    val entryType: EntryType
        get() = when {
            isFromSuggestion && isManualTrip -> EntryType.TAB_SUGGESTION_MANUAL
            !isFromSuggestion && isManualTrip -> EntryType.TAB_MANUAL
            isFromSuggestion && !isManualTrip -> EntryType.TALRETOR_SUGGESTION_MANUAL
            else -> EntryType.TALRETOR_MANUAL
        }

    private val _uiState = StateStore<PreviewSummary>(UiState.Empty(null))
    val uiState: StateFlow<UiState<PreviewSummary>> = _uiState.asStateFlow()

    fun clearState() {
        // Drops the summary, so the update methods below do nothing until `init` runs again.
        _uiState.reset(null)
    }

    fun init(
        ref: ManagedEntryReference<*>,
        trip: LocalTripItem,
        allTrips: List<LocalTripItem>,
        intent: Intent?,
    ) {
        // Runs on the IO dispatcher. The summary's holders are filled on Main, inside the update
        // lambda, before the Success state is emitted.
        _uiState.launch(this, Dispatchers.IO) {
            _uiState.showLoading()
            _uiState.update { current ->
                val profile = userProfileRepo.getCurrentProfile()
                if (profile != null) {
                    val tripState = PreviewSummary(
                        profile = profile,
                        availableTrips = allTrips,
                    )
                    withContext(Dispatchers.Main) {
                        tripState.title.value = TextFieldValue(ref.title)
                        tripState.description.value = TextFieldValue(ref.text)
                        tripState.date.value = ref.date
                        tripState.location.value = ref.location
                        tripState.rating.value = ref.rate
                        tripState.flag.value = ref.isPublic
                        tripState.media.clear()
                        tripState.media.addAll(ref.media)
                        tripState.trip.value = trip
                    }
                    UiState.Success(tripState)
                } else {
                    // With no profile, the state turns into an error that keeps the previous
                    // value.
                    UiState.Error(ApiError.Generic(), current.value)
                }
            }

            reference = ref
            val item: LocalEntryItem? = ref.entry as? LocalEntryItem
            val pictures = ref.media.filterIsInstance<Picture>()
            val videos = ref.media.filterIsInstance<VideoContentEntity>()
            // A new entry has no `LocalEntryItem`, so the listener starts from an empty
            // `EntryEntity` until `saveNewEntry` sets the real one.
            entryListener = EntryListener(
                entryEntity = item ?: EntryEntity(),
                pictures = pictures,
                videos = videos,
                type = EntryType.TAB_MANUAL,
            )
            if (item != null) {
                entrySyncListener = EntrySyncListener(
                    item = item,
                    imagesToUpload = pictures,
                    videosToUpload = videos,
                )
            }

            // Called after the listener exists, so the starting location both gets
            // reverse-geocoded and sets the listener's location flag, with manual set to false. It
            // launches its own job and does not finish before the next lines run.
            onLocationChanged(ref.location)
            // Writes over the values that `localTripId`, `isFromSuggestion` and `entryType` read.
            // `Bundle.getInt` returns 0 when a key is missing, so a missing trip id then makes
            // `isManualTrip` true.
            intent?.extras?.let {
                savedStateHandle["extra_local_entry_id"] = it.getInt("extra_local_entry_id")
                savedStateHandle["extra_local_trip_id"] = it.getInt("extra_local_trip_id")
                savedStateHandle["extra_from_suggestion"] = it.getBoolean("extra_from_suggestion")
                savedStateHandle["extra_filter_type"] = it.getSerializable("extra_filter_type")
            }
            _uiState.hideLoading()
        }
    }

    /**
     * Only flight, weather and sticker elements are added. Each new item's order is the current
     * media count, so with three items the new one gets order 3. Other element kinds, or a state
     * that is not Success, leave the state unchanged.
     */
    fun addElement(element: Element) {
        _uiState.update { current ->
            if (current is UiState.Success) {
                val currentState = current.value!!

                val elementToAdd: LocalEntryMediaContent? = when (element) {
                    is Element.FlightElement -> FlightContentEntity(
                        0,
                        itemOrder = currentState.media.size,
                        flightContent = FlightContent(
                            primaryColor = element.color,
                            departureCity = element.fromName,
                            arrivalCity = element.toName,
                            departureCode = element.fromCode,
                            arrivalCode = element.toCode,
                        ),
                    )

                    is Element.WeatherElement -> WeatherContentEntity(
                        0,
                        itemOrder = currentState.media.size,
                        weatherContent = WeatherContent(
                            degrees = element.temperature.toInt(),
                            weatherConditionId = element.weatherId,
                            city = "",
                            weatherDescription = element.title,
                        ),
                    )

                    is Element.StickerElement -> StickerContentEntity(
                        0,
                        itemOrder = currentState.media.size,
                        sticker = StickerContent(element.text),
                    )

                    else -> null
                }
                elementToAdd?.let { currentState.media.add(it) }
                UiState.Success(currentState)
            } else {
                current
            }
        }
    }

    /**
     * Takes the first reverse-geocoding result and stores a copy of the location with its
     * formatted address. A null value clears the location. The listener flags are updated even
     * when the state is not Success.
     */
    fun onLocationChanged(value: LocationData?, isManual: Boolean = false) = _uiState.launch(this) {
        val address = value?.let { reverseGeocodingUseCase.reverseGeocode(it.lat, it.lng)?.firstOrNull() }
        val formattedAddress = address?.let { AddressFormatter.format(it) }

        _uiState.update { current ->
            if (current is UiState.Success) {
                val tripState = current.value!!
                tripState.location.value = value?.copy(address = formattedAddress)
                UiState.Success(tripState)
            } else {
                current
            }
        }
        entryListener?.let { listener ->
            listener.setHasLocation(value != null)
            listener.setManual(isManual)
        }
    }

    fun updatePictures(pics: List<Picture>) {
        _uiState.update { current ->
            if (current is UiState.Success) {
                val tripState = current.value!!
                // A picture is skipped if an existing image entity holds it or equals it, so
                // calling this again with the same list adds nothing.
                val imagesContent = tripState.media.filterIsInstance<ImageContentEntity>()
                val imagesToProcess = pics.filter {
                    imagesContent.find { img -> img.image == it || img == it } == null
                }.mapIndexed { index, pic ->
                    pic.toMediaContent().copyWithOrder(itemOrder = tripState.media.size + index)
                }
                // `processMedia` also receives the store and `trackingHelper`, and its result, not
                // the raw list, is appended.
                tripState.media.addAll(
                    processMedia(imagesToProcess, _uiState, trackingHelper),
                )
                UiState.Success(tripState)
            } else {
                current
            }
        }
    }

    fun updateTrip(localTripItem: LocalTripItem) {
        _uiState.update { current ->
            if (current is UiState.Success) {
                val tripState = current.value!!
                tripState.trip.value = localTripItem
                UiState.Success(tripState)
            } else {
                current
            }
        }
    }

    /**
     * Turns on loading, saves through one of the two private paths, then attaches the rebuilt
     * reference to the summary on Main. An error state keeps its error, and any other state that
     * has a value becomes Success.
     */
    fun saveEntry() = _uiState.launch(this, Dispatchers.IO) {
        _uiState.showLoading()
        val reference = reference ?: run {
            _uiState.hideLoading()
            return@launch
        }
        // Only a failed new entry stops here; other unsaved kinds still publish the reference.
        val entry = when (reference.entry) {
            null -> saveNewEntry() ?: run {
                _uiState.hideLoading()
                return@launch
            }
            is LocalEntryItem -> saveLocalEntry(reference.entry as LocalEntryItem)
            is EntryBulkItem -> null
            else -> null
        }
        withContext(Dispatchers.Main) {
            _uiState.update { current ->
                if (current is UiState.Error) {
                    val summary = current.data!!
                    summary.savedReference.value = summary.buildReference(entry)
                    UiState.Error(current.error, summary)
                } else if (current.value != null) {
                    val summary = current.value!!
                    summary.savedReference.value = summary.buildReference(entry)
                    UiState.Success(summary)
                } else {
                    current
                }
            }
        }
        _uiState.hideLoading()
    }

    /**
     * Copies the summary's edited fields onto the entry. A missing location is stored as
     * coordinates 0.0, 0.0. `private` is the inverse of `flag`, so a flag of true gives 0. It
     * throws if no trip is selected.
     */
    private fun LocalEntryItem.buildEntryItem(uiModel: PreviewSummary): LocalEntryItem = copyEntry(
        title = uiModel.title.value.text,
        text = uiModel.description.value.text,
        latitude = uiModel.location.value?.lat ?: 0.0,
        longitude = uiModel.location.value?.lng ?: 0.0,
        locationName = uiModel.location.value?.address,
        rate = uiModel.rating.value,
        private = if (!uiModel.flag.value) 1 else 0,
        createDate = uiModel.date.value,
        tripId = uiModel.trip.value?.localTripId ?: throw IllegalStateException("Trip is not set"),
        serverTripId = uiModel.trip.value?.tripId ?: throw IllegalStateException("Trip is not set"),
    )

    /**
     * Returns null when there is no summary or when the upsert or move gives nothing back. A
     * missing trip throws.
     */
    private suspend fun saveLocalEntry(entryItem: LocalEntryItem): EntryEntity? {
        val state = _uiState.value.value ?: return null
        val trip = state.trip.value ?: throw IllegalStateException("Trip is not set")

        val updatedEntry = when {
            // If the trip is unchanged, the entry is upserted as public. If another trip was
            // chosen, `moveEntry` handles the change instead.
            trip.localTripId == entryItem.localTripId -> {
                entryItem.buildEntryItem(state).toEntryEntity()
                    .copy(isPublic = true)
                    .let(entryHelper::upsertEntry)
            }

            else -> {
                val entry = entryItem.buildEntryItem(state).toEntryEntity()
                entryHelper.moveEntry(entry, trip)
            }
        } ?: return null

        // Runs after the upsert or move so that the media are keyed by the id that step returned.
        entryHelper.updateMedia(spManager, updatedEntry.localEntryId, state.media)

        // If the entry's date falls after the trip's end date, the trip end is pushed out.
        if (trip.endDate < updatedEntry.createDate) {
            entryHelper.extendTripEndDate(trip.localTripId)
        }

        entrySyncListener?.let { listener ->
            listener.setEntry(updatedEntry)
            listener.setPictures(state.media.filterIsInstance<Picture>())
            listener.setVideos(state.media.filterIsInstance<VideoContentEntity>())
            trackingHelper.trackEntryUpdate(listener)
        }
        return updatedEntry
    }

    //Save new entry
    private suspend fun saveNewEntry(): EntryEntity? {
        // Returns null when there is no summary, and throws when no trip is chosen.
        val state = _uiState.value.value ?: return null
        val trip = state.trip.value ?: throw IllegalStateException("Trip is not set")

        // Id 0 and number 0 are passed for every new entry. The timezone is the device default
        // when the save happens.
        val entry = EntryEntity(
            0,
            tripId = trip.localTripId,
            isPublic = true,
            number = 0,
            serverTripId = trip.tripId,
            userId = state.profile.userId,
            rate = state.rating.value,
            private = if (!state.flag.value) 1 else 0,
            text = state.description.value.text,
            latitude = state.location.value?.lat ?: 0.0,
            longitude = state.location.value?.lng ?: 0.0,
            createDate = state.date.value,
            timezone = TimeZone.getDefault().id,
            moved = false,
            title = state.title.value.text,
            locationName = state.location.value?.address,
        )
        // The upsert must come first, because `saveMedia` needs the `localEntryId` it returns.
        val finalEntry = entryHelper.upsertEntry(entry)
        entryHelper.saveMedia(spManager, finalEntry.localEntryId, state.media)

        if (trip.endDate < finalEntry.createDate) {
            entryHelper.extendTripEndDate(trip.localTripId)
        }

        // For entries made from a suggestion, the images behind the image entities are passed on
        // to `handleSuggestionImages`, and entities without an image are dropped.
        if (isFromSuggestion) {
            val suggestedImages = state.media.filterIsInstance<ImageContentEntity>()
                .mapNotNull { it.image }
            entryHelper.handleSuggestionImages(suggestedImages)
        }

        entryListener?.let { listener ->
            listener.setEntry(finalEntry)
            listener.setType(entryType)
            listener.setPictures(state.media.filterIsInstance<Picture>())
            trackingHelper.trackEvent(
                "retention",
                listener.label, listener.properties
            )
        }

        // Checked after the upsert, so a count of 1 means this save created the user's first
        // entry, which sets off the activation goal.
        if (entryHelper.countEntries() == 1) {
            trackingHelper.trackGoal(
                "activation",
                "add_first_moment"
            )
        }
        return finalEntry
    }

    /**
     * Uses the entry just saved if there is one, and otherwise the entry from the reference set in
     * `init`. Text fields are read from their `TextFieldValue` holders.
     */
    private fun PreviewSummary.buildReference(ref: Parcelable?): ManagedEntryReference<Parcelable?> = ManagedEntryReference(
        entry = ref ?: reference?.entry,
        title = title.value.text,
        text = description.value.text,
        rate = rating.value,
        isPublic = flag.value,
        date = date.value,
        location = location.value,
        media = media
    )
}
