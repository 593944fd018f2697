/*
 * Turns groups of pictures into editable bulk entries, lets the user edit them, merge neighbours
 * and pick a trip, then saves them. The user can save every entry, or one entry that merges all of
 * them. initWith builds the entries once and publishes a UiModel through uiState. The edit, merge
 * and trip handlers change the Compose MutableState fields inside that model in place.
 * onSaveAllEntries stores each entry through saveNewEntry, sends tracking events and publishes the
 * saved entities in isSaved. Every handler reads uiState.value.data, so initWith must succeed
 * first; before that they do nothing, or throw in the save path.
 */
package com.evrolor.talretor.ui.lormerix

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.showLoading
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureGroup
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent.Companion.create
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.repo.UserProfileRepo
import entryutils.ManagedEntryReferences
import entryutils.map
import events.EntrySavedEvent
import events.EntrySource
import formatting.AddressFormatter
import geocoding.ReverseGeocodingUseCase
import helper.EntryHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import mapper.toEntity
import preferences.SpManager
import stateflow.UiStateFlow
import tracking.TrackingHelper
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class LormeRixBulkViewModel(
    private val context: Context,
    private val userProfileRepo: UserProfileRepo,
    private val entryHelper: EntryHelper,
    private val spManager: SpManager,
    private val trackingHelper: TrackingHelper,
    private val reverseGeocodingUseCase: ReverseGeocodingUseCase,
) : ViewModel() {


    /**
     * Guards initWith so the entries are built only once, even if the screen calls it again.
     */
    private var initialized = false

    /**
     * Starts empty with no data; initWith replaces it with a success state that carries the
     * UiModel.
     */
    private val uiState = UiStateFlow<UiModel>(UiState.UiStateEmpty(null))
    val stateFlow = uiState.asStateFlow()

    /**
     * Sorts by metadata date and subtracts the first date from the last. A picture with null
     * metadata throws at the sort, and an empty list gives zero. For example, dates 1000 and 4000
     * give 3000 ms.
     */
    private fun computeTimeSpan(selectedImages: List<Picture>): Duration {
        val sorted = selectedImages.sortedBy { it.metadata!!.date }
        val start = sorted.firstOrNull()?.metadata?.date?.milliseconds ?: return 0.milliseconds
        val end = sorted.lastOrNull()?.metadata?.date?.milliseconds ?: return 0.milliseconds
        return end - start
    }

    /**
     * Makes one EntryBulkItem per PictureGroup. Each item uses the group's last image location,
     * defaulting to 0.0 when there is none, and the group's end date. Media positions follow image
     * order within the group.
     */
    fun initWith(
        entries: List<PictureGroup>,
        trip: LocalTripItem,
        allTrips: List<LocalTripItem>
    ) = uiState.launch(this) {
        if (initialized)
            return@launch

        initialized = true

        uiState.showLoading()

        // Throws inside the launched coroutine when no profile is loaded, so no model is
        // published.
        val userId = userProfileRepo.currentProfile?.userId ?: error("User profile is null")
        val items = entries.map { picGroup ->
            EntryBulkItem(
                userId = userId,
                title = "",
                lat = picGroup.lastImageLocation?.latitude ?: 0.0,
                lng = picGroup.lastImageLocation?.longitude ?: 0.0,
                date = picGroup.endDate,
                modifyDate = System.currentTimeMillis(),
                text = "",
                media = picGroup.images
                    .mapIndexed { entityIndex, picture ->
                        picture.map().create(position = entityIndex)
                    }
            )
        }

        // Compare-and-set loop that retries if uiState changed between the read and the write.
        // Each try builds fresh MutableStates and starts reverse geocoding again for the new entry
        // states.
        while (true) {
            val initialValue = uiState.value
            val finalValue = UiModel(
                trips = allTrips,
                singleMergedEntry = mutableStateOf(createSingleMergedEntry(items)),
                entries = mutableStateOf(items.reversed().map { mutableStateOf(it).also { reverseGeocodeLocationName(it) } }),
                trip = mutableStateOf(trip)
            )


            if (uiState.compareAndSet(initialValue, UiState.UiStateSuccess(finalValue)))
                break
        }

        // Runs only after the success state is in place.
        uiState.hideLoading()
    }

    /**
     * Copies the first item's fields with a new random uid and all items' media concatenated in
     * list order. An empty list throws, because first() needs at least one item.
     */
    private fun createSingleMergedEntry(items: List<EntryBulkItem>): EntryBulkItem {
        val base = items.first()
        val uid = UUID.randomUUID().toString()
        return base.copy(
            uid = uid,
            media = items.flatMap { it.media }
        )
    }


    /**
     * Appends itemToMerge's media after itemToMergeInto's media and writes the result into the
     * list state whose uid matches. It then removes itemToMerge's state by assigning a new list,
     * so observers see the change. A uid that is not found leaves that step as a no-op.
     */
    private fun mergeEntryItems(itemToMergeInto: EntryBulkItem, itemToMerge: EntryBulkItem) {
        val mergedItem = itemToMergeInto.copy(
            media = itemToMergeInto.media + itemToMerge.media
        )

        uiState.value.data?.entries?.value?.firstOrNull { it.value.uid == itemToMergeInto.uid }?.value = mergedItem
        uiState.value.data?.entries?.let { state -> state.value.firstOrNull { it.value.uid == itemToMerge.uid }?.let { state.value -= it } }
    }

    /**
     * Marks the resolved item as edited and puts it in the list state with the same uid. If no
     * list state matches, the item goes into the single merged entry when its uid matches that
     * instead. A reference that resolves to null throws.
     */
    fun onEntryBulkItemUpdated(reference: ManagedEntryReference<EntryBulkItem>) = uiState.launch(this) {
        uiState.showLoading()

        val updatedItem = ManagedEntryReferences.resolve(reference)?.copy(isEdited = true) ?: error("Updated reference is null")
        val uiModel = uiState.value.data

        if (uiModel != null) {
            val entryForItemMutableState = uiModel.entries.value.firstOrNull { it.value.uid == updatedItem.uid }
            if (entryForItemMutableState != null) {
                entryForItemMutableState.value = updatedItem
            } else if (uiModel.singleMergedEntry.value?.uid == updatedItem.uid) {
                uiModel.singleMergedEntry.value = updatedItem
            }
        }

        uiState.hideLoading()
    }


    /**
     * The next entry keeps its uid and gains base's media after its own, and base is removed. For
     * example, [A, B, C] merging B gives [A, C'], where C' holds C's then B's media.
     */
    fun onMergeWithNext(base: EntryBulkItem) = uiState.launch(this) {
        uiState.showLoading()

        val entries = uiState.value.data?.entries?.value
        if (entries != null) {
            val indexOfMerginItem = entries.indexOfFirst { it.value.uid == base.uid }
            val nextEntry = entries.getOrNull(indexOfMerginItem + 1)?.value

            if (nextEntry != null)
                mergeEntryItems(nextEntry, base)
        }
        uiState.hideLoading()
    }

    /**
     * Base keeps its uid and gains the previous entry's media after its own, and the previous
     * entry is removed. For example, [A, B, C] merging B gives [B', C]. If base is not found or
     * has no previous entry, getOrNull returns null and nothing changes.
     */
    fun onMergeWithPrevious(base: EntryBulkItem) = uiState.launch(this) {
        uiState.showLoading()

        val entries = uiState.value.data?.entries?.value
        if (entries != null) {
            val indexOfMerginItem = entries.indexOfFirst { it.value.uid == base.uid }
            val previousEntry = entries.getOrNull(indexOfMerginItem - 1)?.value


            if (previousEntry != null)
                mergeEntryItems(base, previousEntry)
        }
        uiState.hideLoading()
    }

    /**
     * Saves either the single merged entry or every listed entry, depending on isSaveAsSingeEntry.
     * It sends one retention event per stored entry, then one bulk_create summary event.
     */
    fun onSaveAllEntries() = uiState.launch(this) {
        uiState.showLoading()

        val entriesToSave = uiState.value.data
            ?.let { if (it.isSaveAsSingeEntry.value) listOf(it.singleMergedEntry) else it.entries.value }
            ?: error("Entries are not set")

        // Drops a null single merged entry, so an empty list is saved instead of throwing.
        val itemsToSave = entriesToSave
            .mapNotNull { it.value }

        val savedEntities = mutableListOf<EntryEntity>()
        for (item in itemsToSave) {
            val entryEntity = saveNewEntry(item)
            // saveNewEntry returns null only when the model is missing; such items are skipped and
            // neither tracked nor recorded.
            if (entryEntity == null)
                continue

            val pictures = item.media.filterIsInstance<Picture>()
            val videos = item.media.filterIsInstance<VideoContentEntity>()
            val event = EntrySavedEvent(
                entryEntity = entryEntity,
                pictures = pictures,
                videos = videos,
                recap = true,
                source = EntrySource.TALRETOR_MANUAL
            )

            trackingHelper.trackEvent(
                "retention",
                event.getLabel(),
                event.getProperties()
            )

            savedEntities += entryEntity
        }

        // Unlike itemsToSave, this throws if any chosen state holds null. Both counts include
        // entries whose save was skipped.
        val allPictures = entriesToSave
            .map { it.value?.media?.filterIsInstance<Picture>() ?: error("Entry is not set") }
            .flatten()

        trackingHelper.trackEvent(
            "button",
            "bulk_create",
            mapOf(
                "image_count" to allPictures.size.toString(),
                "entry_count" to entriesToSave.size.toString(),
                "time_span" to computeTimeSpan(allPictures).toString(),
            )
        )

        // Publishes the saved entities through the model's isSaved state, which stays null until
        // this point.
        uiState.updateWithOldState { isSaved.value = savedEntities }
        uiState.hideLoading()
    }

    /**
     * Runs synchronously rather than in a coroutine. It changes the trip only in a success state,
     * wrapping the same model in a new success value; any other state is returned unchanged.
     */
    fun onTripChanged(newTrip: LocalTripItem) {
        uiState.update { state ->
            if (state is UiState.UiStateSuccess) {
                val uiModel = state.data!!
                uiModel.trip.value = newTrip
                UiState.UiStateSuccess(uiModel)
            } else {
                state
            }
        }
    }

    /**
     * Skips geocoding when a location is already set. Otherwise it takes the first address the
     * flow emits and formats it. A null address stores a null location.
     */
    private fun reverseGeocodeLocationName(itemState: MutableState<EntryBulkItem>) = uiState.launch(this) {
        val item = itemState.value
        if (!item.location.isNullOrEmpty()) {
            itemState.value = itemState.value
            return@launch
        }

        val addressFlow = reverseGeocodingUseCase.reverseGeocode(item.lat, item.lng)
        val address = addressFlow.first()

        val addressText = address?.let { addr -> AddressFormatter.format(addr) }
        itemState.value = itemState.value.copy(location = addressText)
    }

    /**
     * Stamps the current user, the chosen trip's ids and the local-only flag on the converted
     * entity. It saves on the IO dispatcher and attaches media under the saved id. It throws when
     * no trip or profile is set.
     */
    private suspend fun saveNewEntry(item: EntryBulkItem): EntryEntity? {
        val existingUiModel = uiState.value.data ?: return null
        val trip = existingUiModel.trip.value ?: error("Trip is not set")
        val currentUserId = userProfileRepo.currentProfile?.userId ?: error("User profile is null")

        val entryEntity = item.toEntity()
            .copy(
                userId = currentUserId,
                tripUuid = trip.uuid,
                tripId = trip.tripId,
                isLocalOnly = true,
            )

        return withContext(Dispatchers.IO) {
            val saved = entryHelper.saveEntity(entryEntity)
            entryHelper.attachMedia(spManager, saved.id, item.media)

            // Asks the helper to update the trip's dates when the saved entry was created after
            // the trip's end date.
            if (trip.endDate < saved.createDate)
                entryHelper.updateTripDates(trip.uuid)

            saved
        }
    }

    /**
     * Holds Compose MutableState fields so handlers can change one entry or flag in place without
     * replacing the whole model.
     */
    data class UiModel(
        val trips: List<LocalTripItem>,
        val singleMergedEntry: MutableState<EntryBulkItem?> = mutableStateOf(null),
        val entries: MutableState<List<MutableState<EntryBulkItem>>> = mutableStateOf(emptyList()),
        val trip: MutableState<LocalTripItem?> = mutableStateOf(null),
        val isSaveAsSingeEntry: MutableState<Boolean> = mutableStateOf(false),
        val isSaved: MutableState<List<EntryEntity>?> = mutableStateOf(null)
    )

    companion object

}
