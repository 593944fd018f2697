/*
 * Drives a screen that creates or edits one journal entry inside a trip. initialize builds a
 * LormeRixUiModel from a ManagedEntryReference, publishes it through state and copies the launch
 * extras into the SavedStateHandle. setTrip, addElement, setPictures and resolveLocation then
 * change that same model in place, but only while the state is Loaded. loadEntry saves the model,
 * either by updating or moving an existing LocalEntryItem or by inserting a new entry, and then
 * writes a rebuilt reference into navigationState. initialize has to run first, because it sets
 * reference and the analytics events that loadEntry and resolveLocation read.
 */
package app.lormerix

import analytics.EventTracker
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AddMomentEvent
import app.analytics.EntryPoint
import app.analytics.MomentEditedEvent
import app.geocode.ReverseGeocoder
import app.journal.EntryHelper
import app.location.toPlaceName
import app.mapper.toEntryEntity
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.base.SafeStateFlow
import com.evrolor.common.CommonConst
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.common.ui.state.resetState
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.Const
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
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import com.evrolor.talretor.ui.lormerix.LocationData
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

@HiltViewModel
class ManagedEntryViewModel @Inject constructor(
    private val trackingHelper: EventTracker,
    private val userProfileRepo: UserProfileRepository,
    private val entryHelper: EntryHelper,
    private val spManager: AppPrefs,
    private val reverseGeocodingUseCase: ReverseGeocoder,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Set by initialize. While it is null, loadEntry stops loading and returns without saving. The
     * type of its inner reference decides which save path loadEntry takes.
     */
    private var reference: ManagedEntryReference<*>? = null
    /**
     * Created in initialize for both new and existing entries. resolveLocation sets its location
     * flags, and saveNewEntry fills in the saved entry before sending it.
     */
    private var tracker: AddMomentEvent? = null
    /**
     * Only set when the reference wraps an existing LocalEntryItem. saveLocalEntry is the only
     * place that reads and sends it, so for new or bulk entries no edit event is tracked.
     */
    private var entryListener: MomentEditedEvent? = null
    /**
     * Starts as Loading with no data. Each update below that checks for Loaded leaves the state
     * unchanged until initialize has published a model.
     */
    private val state: SafeStateFlow<UiState<LormeRixUiModel>> =
        SafeStateFlow<UiState<LormeRixUiModel>>(UiState.Loading(null))
    val uiState: StateFlow<UiState<LormeRixUiModel>> = state.asStateFlow()

    /**
     * Runs on the IO dispatcher. It seeds the model first, then sets up the analytics events,
     * starts location resolution and stores the extras. Loading is stopped only after all of these
     * steps.
     */
    fun initialize(ref: ManagedEntryReference<*>, trip: LocalTripItem, allTrips: List<LocalTripItem>, intent: Intent?) {
        state.launchInScope(Dispatchers.IO) {
            state.startLoading()
            val profile = userProfileRepo.ownUserProfile
            // With no own profile there is no model, and the state becomes an Error instead of
            // Loaded.
            val initialState = profile?.let { LormeRixUiModel(it, allTrips) }
            if (initialState != null) {
                    // The editable fields are compose state, so they are filled on the main thread
                    withContext(Dispatchers.Main) {
                        initialState.title.value = TextFieldValue(ref.title)
                        initialState.description.value = TextFieldValue(ref.description)
                        initialState.dateTime.value = ref.dateTime
                        initialState.location.value = ref.location
                        initialState.category.value = ref.category
                        initialState.isSecret.value = ref.isSecret
                        initialState.contents.clear()
                        // Only LocalEntryMediaContent items from the reference become editable
                        // contents. Any other content types in the reference are dropped here.
                        initialState.contents.addAll(ref.contents.filterIsInstance<LocalEntryMediaContent>())
                        initialState.trip.value = trip
                    }
            }
            state.update {
                if (initialState != null) {
                    UiState.Loaded(initialState)
                } else {
                    // The Error keeps whatever data the previous state held, which is null on a
                    // first call.
                    UiState.Error(TalretorError.GenericError(), it.data)
                }
            }
            // Assigned after the model is published. loadEntry reads this field to choose the save
            // path and to build the navigation reference.
            this@ManagedEntryViewModel.reference = ref
            // A null reference or any other type counts as a new entry, so the tracker gets a
            // blank EntryEntity.
            val existingEntry = ref.reference as? LocalEntryItem
            val existingImages = ref.contents.filterIsInstance<Picture>()
            val existingVideos = ref.contents.filterIsInstance<VideoContentEntity>()

            tracker = AddMomentEvent(
                entry = existingEntry ?: EntryEntity(),
                pictures = existingImages,
                videos = existingVideos,
                multiUpload = false,
                entryPoint = EntryPoint.TAB_MANUAL
            )

            // For bulk items and new entries, entryListener stays null.
            if (existingEntry != null)
                entryListener = MomentEditedEvent(existingEntry, existingImages, existingVideos)
            // Launches a separate job rather than waiting for it. hasLocationBeforeUpdate keeps
            // its default of false, so the tracker records no prior location even when editing.
            resolveLocation(ref.location)

            // Bundle.getInt and getBoolean return 0 and false for missing keys. A bundle without a
            // trip id therefore stores 0, which isManualTrip reads as a manual trip.
            intent?.extras?.let { extras ->
                savedStateHandle[Const.EXTRA_LOCAL_ENTRY_ID] = extras.getInt(Const.EXTRA_LOCAL_ENTRY_ID)
                savedStateHandle[CommonConst.EXTRA_LOCAL_TRIP_ID] = extras.getInt(CommonConst.EXTRA_LOCAL_TRIP_ID)
                savedStateHandle[LormeRixViewModel.EXTRA_FROM_SUGGESTION] = extras.getBoolean(LormeRixViewModel.EXTRA_FROM_SUGGESTION)
                savedStateHandle[CommonConst.EXTRA_FILTER_TYPE] = extras.getSerializable(CommonConst.EXTRA_FILTER_TYPE)
            }
            state.stopLoading()
        }
    }

    /**
     * False when the flag was never stored, for example when initialize got no intent extras.
     */
    private fun isFromSuggestion(): Boolean {
        return savedStateHandle.get<Boolean>(LormeRixViewModel.EXTRA_FROM_SUGGESTION) ?: false
    }

    fun getLocalTripId(): Int? {
        return savedStateHandle.get<Int>(CommonConst.EXTRA_LOCAL_TRIP_ID)
    }

    fun isManualTrip(): Boolean {
        // Trip id 0 gives true, trip id 7 gives false, and an absent id gives false.
        return getLocalTripId()?.let { it == 0 } ?: false
    }

    fun resetState() {
        // Replaces the state with an empty one, so later Loaded checks fail until initialize runs
        // again.
        state.resetState(null)
    }

    /**
     * Changes the trip of the existing model in place and wraps it again. This does nothing when
     * the state is not Loaded.
     */
    fun setTrip(localTripItem: LocalTripItem) {
        state.update {
            if (it is UiState.Loaded) {
                val value = it.data!!
                value.trip.value = localTripItem
                UiState.Loaded(value)
            } else {
                it
            }
        }
    }

    /**
     * Each new item gets the current contents size as its index. With 3 items present, a sticker
     * gets index 3. For weather, the temperature is truncated by toInt, so 21.8 becomes 21.
     */
    fun addElement(element: Element) {
        state.update {
            if (it is UiState.Loaded) {
                val value = it.data
                val newContent = when (element) {
                    is Element.StickerElement -> StickerContentEntity(
                        0,
                        value.contents.size,
                        StickerContent(element.text)
                    )

                    is Element.FlightElement -> FlightContentEntity(
                        0,
                        value.contents.size,
                        FlightContent(
                            element.color,
                            element.fromName,
                            element.toName,
                            element.fromCode,
                            element.toCode
                        )
                    )

                    is Element.WeatherElement -> WeatherContentEntity(
                        0,
                        value.contents.size,
                        WeatherContent(
                            element.temperature.toInt(),
                            element.weatherId,
                            "",
                            element.title
                        )
                    )

                    else -> null
                }
                // Element types other than sticker, flight and weather produce null and add
                // nothing.
                newContent?.let { content -> value.contents.add(content) }
                UiState.Loaded(value)
            } else {
                it
            }
        }
    }

    /**
     * Takes only the first address emitted for the coordinates. The stored location keeps its
     * coordinates, and its name becomes the place name, or null when nothing is emitted. A null
     * location clears the field. The Job is returned so callers can wait for it.
     */
    fun resolveLocation(location: LocationData?, hasLocationBeforeUpdate: Boolean = false): Job {
        return state.launchInScope() {
            val address = location?.let {
                reverseGeocodingUseCase.observeAddress(it.lat, it.lng).firstOrNull()?.toPlaceName()
            }
            state.update {
                if (it is UiState.Loaded) {
                    val value = it.data
                    value.location.value = location?.copy(name = address)
                    UiState.Loaded(value)
                } else {
                    it
                }
            }
            // changedLocation is true for any non-null location, including the call made by
            // initialize.
            tracker?.let { event ->
                event.changedLocation = location != null
                event.hadLocation = hasLocationBeforeUpdate
            }
        }
    }

    /**
     * Does nothing unless the state is Loaded.
     */
    fun setPictures(pics: List<Picture>) {
        state.update {
            if (it is UiState.Loaded) {
                val value = it.data
                // A picture is skipped when an existing image entity holds it as its unknownImage
                // or equals it.
                val existingImages = value.contents.filterIsInstance<ImageContentEntity>()
                // Skip pictures that are already part of the entry
                val newImages = pics.filter { img -> existingImages.none { entity -> entity.unknownImage == img || entity == img } }
                    .mapIndexed { idx, img -> img.toMediaContent().clone(index = value.contents.size + idx) }
                value.contents.addAll(newImages.filterLongVideos(state = state, trackingHelper = trackingHelper))
                UiState.Loaded(value)
            } else {
                it
            }
        }
    }

    /**
     * Saves on the IO dispatcher, then publishes a navigation reference built from the current
     * model. If reference is missing, or a new entry cannot be saved, it stops loading and
     * publishes nothing.
     */
    fun loadEntry(): Job {
        return state.launchInScope(Dispatchers.IO) {
            state.startLoading()
            val ref = reference
            if (ref == null) {
                state.stopLoading()
                return@launchInScope
            }
            // EntryBulkItem and unknown types are not saved and give a null target. A
            // LocalEntryItem goes through saveLocalEntry, and a null result there still leads to
            // navigation. A new entry that fails to save returns early.
            val targetEntry = when (val parcelable = ref.reference) {
                is EntryBulkItem -> null
                is LocalEntryItem -> saveLocalEntry(parcelable)
                null -> saveNewEntry() ?: run {
                    state.stopLoading()
                    return@launchInScope
                }
                else -> null
            }
            // navigationState is compose state, so it is set on the main thread.
            withContext(Dispatchers.Main) {
                state.update {
                    // An Error that still has data keeps its error but still gets a navigation
                    // reference. Any other state with data becomes Loaded.
                    if (it is UiState.Error && it.data != null) {
                        val error = it.error
                        val value = it.data
                        value.navigationState.value = buildReference(value, targetEntry)
                        UiState.Error(error, value)
                    } else if (it.data != null) {
                        val value = it.data!!
                        value.navigationState.value = buildReference(value, targetEntry)
                        UiState.Loaded(value)
                    } else {
                        it
                    }
                }
            }
            state.stopLoading()
        }
    }

    /**
     * Two flags choose the source. From a suggestion with a manual trip gives
     * TAB_SUGGESTION_MANUAL, and without a suggestion gives TAB_MANUAL. With a non-manual trip, a
     * suggestion gives TALRETOR_SUGGESTION_MANUAL, and otherwise TALRETOR_MANUAL.
     */
    fun getEntrySource(): EntryPoint {
        return when {
            isFromSuggestion() && isManualTrip() -> EntryPoint.TAB_SUGGESTION_MANUAL
            !isFromSuggestion() && isManualTrip() -> EntryPoint.TAB_MANUAL
            isFromSuggestion() && !isManualTrip() -> EntryPoint.TALRETOR_SUGGESTION_MANUAL
            else -> EntryPoint.TALRETOR_MANUAL
        }
    }

    /**
     * If the trip is unchanged, the edited entry is written again with isEdited set. If the trip
     * changed, it is moved to the new trip. A null result returns null before media are replaced.
     * Throws when no trip is selected.
     */
    private suspend fun saveLocalEntry(existingReference: LocalEntryItem): EntryEntity? {
        val value = state.value.data ?: return null
        val trip = value.trip.value ?: throw IllegalStateException("Trip is not set")
        val entryResult = when (trip.localTripId == existingReference.localTripId) {
            true -> entryHelper.insertEntry(
                buildLocalEntry(existingReference, value).toEntryEntity().copy(isEdited = true)
            )

            false -> entryHelper.moveEntryToTrip(
                oldEntry = buildLocalEntry(existingReference, value).toEntryEntity(),
                newTrip = trip
            )
        } ?: return null
        entryHelper.replaceMediaContents(spManager, entryResult.localEntryId, value.contents)
        // Widens the trip's date range when the entry's date is later than the trip's end date.
        if (trip.endDate < entryResult.createDate)
            entryHelper.updateTripDateRange(trip.localTripId)
        // The edit event records the saved entry and the current pictures and videos before it is
        // sent.
        entryListener?.let { entryListener ->
            entryListener.lastEntry = entryResult
            entryListener.lastPictures = value.contents.filterIsInstance<Picture>()
            entryListener.lastVideos = value.contents.filterIsInstance<VideoContentEntity>()
            trackingHelper.trackItem(entryListener)
        }
        return entryResult
    }

    /**
     * Inserts a fresh entry with zero ids. A non-secret entry gets visibility 1 and a secret one
     * gets 0. A missing location stores 0.0 for both coordinates and a null name. The timezone is
     * the device default.
     */
    private suspend fun saveNewEntry(): EntryEntity? {
        val value = state.value.data ?: return null
        val trip = value.trip.value ?: throw IllegalStateException("Trip is not set")
        val entryResult =
            entryHelper.insertEntry(
                EntryEntity(
                    localEntryId = 0,
                    localTripId = trip.localTripId,
                    isEdited = true,
                    entryId = 0,
                    tripId = trip.tripId,
                    authorId = value.myProfile.userId,
                    activityTypeId = value.category.value,
                    visibility = if (!value.isSecret.value) 1 else 0,
                    body = value.description.value.text,
                    lat = value.location.value?.lat ?: 0.0,
                    lng = value.location.value?.lng ?: 0.0,
                    createDate = value.dateTime.value,
                    timezone = TimeZone.getDefault().id,
                    isDeleted = false,
                    title = value.title.value.text,
                    location = value.location.value?.name,
                )
            )
        entryHelper.saveMediaContents(spManager, entryResult.localEntryId, value.contents)
        if (trip.endDate < entryResult.createDate)
            entryHelper.updateTripDateRange(trip.localTripId)
        // For suggested moments, the unknownImage behind each image entity is saved as well, and
        // entities without one are skipped.
        if (isFromSuggestion()) {
            entryHelper.saveMomentPictures(
                value.contents.filterIsInstance<ImageContentEntity>().mapNotNull { it.unknownImage }
            )
        }
        // The add event records the saved entry, the computed entry source and the current
        // pictures before it is sent.
        tracker?.let { event ->
            event.entry = entryResult
            event.entryPoint = getEntrySource()
            event.pictures = value.contents.filterIsInstance<Picture>()
            trackingHelper.trackEventWithProperties(Const.ANALYTICS_ACTION_RETENTION, event.label, event.properties)
        }
        // A count of 1 right after the insert means this was the first entry, which triggers the
        // activation event.
        if (entryHelper.count() == 1)
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACTIVATION, CommonConst.ANALYTICS_LABEL_ADD_FIRST_MOMENT)
        return entryResult
    }

    /**
     * A null baseEntry falls back to the original reference's item, so bulk items and failed edits
     * keep their source. contents passes the live model list itself.
     */
    private fun buildReference(initialData: LormeRixUiModel, baseEntry: Parcelable?): ManagedEntryReference<*> {
        return ManagedEntryReference(
            baseEntry ?: reference?.reference,
            title = initialData.title.value.text,
            description = initialData.description.value.text,
            category = initialData.category.value,
            isSecret = initialData.isSecret.value,
            dateTime = initialData.dateTime.value,
            location = initialData.location.value,
            contents = initialData.contents
        )
    }

    /**
     * Converts the existing item to an entity and overwrites its editable fields from the model.
     * The trip ids come from the selected trip, so a moved entry already carries the new trip.
     * Throws when no trip is selected.
     */
    private fun buildLocalEntry(entryItem: LocalEntryItem, value: LormeRixUiModel): LocalEntryItem {
        return entryItem.toEntryEntity().copy(
            body = value.description.value.text,
            visibility = if (!value.isSecret.value) 1 else 0,
            createDate = value.dateTime.value,
            lat = value.location.value?.lat ?: 0.0,
            lng = value.location.value?.lng ?: 0.0,
            location = value.location.value?.name,
            title = value.title.value.text,
            activityTypeId = value.category.value,
            localTripId = value.trip.value?.localTripId ?: throw IllegalStateException("Trip is not set"),
            tripId = value.trip.value?.tripId ?: throw IllegalStateException("Trip is not set"),
        )
    }
}
