/*
 * Holds the trip map's state as flows: the entry list, the selected entry paired with its first
 * picture, and a location name. Selection events go out through a SharedFlow. The initial list is
 * taken once from DataRegistry under a key found in saved state and then removed, while the name
 * starts from saved state and is later replaced by reverseGeocode. Selecting an entry loads its
 * picture on the IO dispatcher before the selection is published.
 */
package com.evrolor.talretor.ui.tripmap

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.android.gms.maps.model.LatLng
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import app.location.toPlaceName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.geocode.ReverseGeocoder
import app.journal.EntryHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.trip.map.TripMapMode
import app.ui.DataRegistry

@HiltViewModel
class TripMapViewModel @Inject constructor(
    private val entryHelper: EntryHelper,
    private val reverseGeocodingUseCase: ReverseGeocoder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Assigned in init because its starting value depends on the registry lookup.
     */
    private val entriesState: MutableStateFlow<List<EntryItem>>

    val entries: StateFlow<List<EntryItem>>

    private val selectedEntryState = MutableStateFlow<UiEntryItem?>(null)
    val picture: StateFlow<UiEntryItem?> = selectedEntryState.asStateFlow()

    private val entryEventsSource = MutableSharedFlow<EntryItem?>()
    val entryEvents: SharedFlow<EntryItem?> = entryEventsSource.asSharedFlow()

    private val locationNameState = MutableStateFlow<String?>(null)
    val locationName: StateFlow<String?> = locationNameState.asStateFlow()

    private var reverseGeocodeJob: Job? = null

    init {
        // Load Entries
        val entriesCode = savedStateHandle.get<String?>(Const.EXTRA_ENTRIES)
        // An empty or missing key, or a registry value that is not a List, gives an empty list.
        // The key is removed in either case, so a later lookup with the same key finds nothing.
        val entries = if (!entriesCode.isNullOrEmpty()) {
            val registry = DataRegistry.registry
            @Suppress("UNCHECKED_CAST")
            val results: List<EntryItem>? = registry[entriesCode] as? List<EntryItem>
            DataRegistry.registry.remove(entriesCode)
            results
        } else {
            null
        } ?: emptyList()
        entriesState = MutableStateFlow(entries)
        this.entries = entriesState.asStateFlow()

        // Load location name
        locationNameState.value = savedStateHandle.get<String?>(Const.EXTRA_LOCATION_NAME)

        // Load selectedEntry
        viewModelScope.launch(Dispatchers.IO) {
            savedStateHandle.get<EntryItem?>(CommonConst.EXTRA_ENTRY)?.let {
                selectedEntryState.value = loadEntryWithPicture(it)
            }
        }
    }

    /**
     * Reflects only a completed load, so right after selectEntry it can still hold the previous
     * entry.
     */
    val selectedEntry: EntryItem?
        get() = selectedEntryState.value?.entryItem

    fun getCurrentEntries(): List<EntryItem> {
        return entries.value
    }

    fun reverseGeocode(latLng: LatLng) {
        // Each call starts a new collection in viewModelScope and cancels the previous one, so
        // only the latest position updates the name.
        reverseGeocodeJob?.cancel()
        // An address that resolves to null clears the location name.
        reverseGeocodeJob = reverseGeocodingUseCase
            .observeAddress(latLng.latitude, latLng.longitude)
            .onEach { address ->
                locationNameState.value = address?.toPlaceName()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The SharedFlow has no replay, so with no active collector the emitted entry, which may be
     * null, is lost.
     */
    fun emitSelectedEntry() = viewModelScope.launch {
        entryEventsSource.emit(selectedEntry)
    }

    /**
     * Passing no selectedEntry replaces the list and leaves the current selection as it is.
     */
    fun setEntries(entries: List<EntryItem>, selectedEntry: EntryItem? = null) {
        entriesState.value = entries
        if (selectedEntry != null) {
            this.selectEntry(selectedEntry)
        }
    }

    /**
     * Local entries query the helper by localId, while remote entries use their embedded picture
     * list. Only the first picture is used, and any other entry type gives null.
     */
    suspend fun loadPictureFor(entryItem: EntryItem): Picture? {
        return when (entryItem) {
            is LocalEntryItem -> {
                entryHelper.getEntryImageContents(entryItem.localId).firstOrNull()
            }
            is RemoteEntry -> {
                entryItem.entryPictures.firstOrNull()
            }
            else -> null
        }
    }

    private suspend fun loadEntryWithPicture(entryItem: EntryItem): UiEntryItem {
        val entryPicture = loadPictureFor(entryItem)
        return UiEntryItem(entryItem, entryPicture)
    }

    /**
     * Falls back to VIEW when no filter type was saved.
     */
    fun getFilterType(): TripMapMode {
        return savedStateHandle.get<TripMapMode?>(CommonConst.EXTRA_FILTER_TYPE)
                ?: TripMapMode.VIEW
    }

    /**
     * Each call starts its own load without cancelling earlier ones.
     */
    fun selectEntry(entryItem: EntryItem) = viewModelScope.launch(Dispatchers.IO) {
        selectedEntryState.value = loadEntryWithPicture(entryItem)
    }

    /**
     * entryPicture is null when the entry has no picture.
     */
    data class UiEntryItem(
        val entryItem: EntryItem,
        val entryPicture: Picture?
    )
}
