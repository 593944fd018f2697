/*
 * Holds the album list and the album and element selection state for a picker screen, and hands
 * out snapshots through LiveData streams. Most mutations run in coroutines launched on
 * viewModelScope with Dispatchers.Main, which update elementList and then publish it as
 * AlbumListItem lists. The usual order is to fill elementList with addAlbums or a subclass's
 * loadAlbums, then call selectDefaultAlbum to pick an album and publish the list. applyFilter
 * empties the list and clears the chosen album, so loading starts over. config and
 * selectedElements are lateinit and must be assigned before createElement or applySelectedElements
 * runs.
 */
package com.evrolor.image.ui.melrebex.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.callbacks.AlbumListItem
import app.image.callbacks.MelreBexItem
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import injection.PickerStyleSet
import injection.ViewModelStoreProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.picker.ElementSelection
import app.res.ViewEvent

abstract class ElementSourceViewModel : ViewModel(), ElementSourceState, ViewModelStoreProvider {
    override var selection: ElementSelection? = null

    override var isSelectAllChecked: Boolean? = null
        set(value) {
            field = value
        }

    override var multiSelect = false

    /**
     * Read by applySelectedElements, so it must be assigned before that coroutine runs, or the
     * lateinit access throws.
     */
    lateinit var selectedElements: List<PickerElement>

    /**
     * createElement reads elementStyle from this, so it must be set before the first call.
     */
    internal lateinit var config: PickerStyleSet

    open var filter: FilterModel = FilterModel.newInstanceForSources()

    /**
     * applyFilter clears this list directly on the caller's thread, while the other methods change
     * it inside Main-dispatched coroutines.
     */
    val elementList = mutableListOf<Album>()

    var selectedAlbum: Album? = null

    override var groupingMode = TalretorElementSourceViewModel.ElementsGroupingMode.Day

    /**
     * Shares its source with selectItem, updateItemSelection and applySelectedElements, which all
     * write the selection LiveData.
     */
    override val errors: LiveData<List<MelreBexItem>> get() = selectionLiveData

    /**
     * Returns the loading flag LiveData, the same one behind isLoading and loadingState.
     */
    override val items: LiveData<Boolean>
        get() = loadingLiveData

    override val isLoading: Boolean
        get() = loadingLiveData.value == true

    /**
     * Any read at this level throws IllegalStateException, so a subclass must override it before
     * use.
     */
    override val scope: Job
        get() = error("This should be called related subclass: Calling from: $this")

    private val selectionLiveData = MutableLiveData<List<MelreBexItem>>()
    private val elementItemsLiveData = MutableLiveData<List<AlbumListItem>>()
    private val newElementLiveData = MutableLiveData<ViewEvent<*>>()
    private val selectedAlbumLiveData = MutableLiveData<Album?>()
    /**
     * Starts at false, so isLoading is false before any load begins.
     */
    private val loadingLiveData = MutableLiveData<Boolean>().also {
        it.value = false
    }
    private val visibilityLiveData = MutableLiveData<ViewEvent<*>>()

    val selectedAlbumData: LiveData<Album?> get() = selectedAlbumLiveData
    val visibilityEvents: LiveData<ViewEvent<*>> get() = visibilityLiveData
    val newElementEvents: LiveData<ViewEvent<*>> get() = newElementLiveData

    override val viewModelStore: LiveData<List<AlbumListItem>> get() = elementItemsLiveData

    abstract fun onAlbumSelected(album: Album): Job

    fun selectItem(item: MelreBexItem.AlbumItem) = viewModelScope.launch(Dispatchers.Main) {
        selectionLiveData.value = listOf(item)
    }

    fun addAlbums(albumsToAdd: List<Album>) = viewModelScope.launch(Dispatchers.Main) {
        elementList.addAll(albumsToAdd)
    }

    /**
     * In multi-select mode nothing is published.
     */
    fun updateItemSelection(item: MelreBexItem.HeaderItem) = viewModelScope.launch(Dispatchers.Main) {
        if (!multiSelect) {
            selectionLiveData.value = listOf(item)
        }
    }

    val createdElements = mutableListOf<PickerElement>()

    /**
     * Runs synchronously and sets the LiveData value directly, so it has to be called on the main
     * thread.
     */
    fun createElement(picture: Picture): PickerElement {
        val createdElement = PickerElement(
            isSelected = true,
            isHighRes = false,
            style = config.elementStyle,
            picture = picture
        )
        createdElements.add(createdElement)
        newElementLiveData.value = ViewEvent(createdElement)
        return createdElement
    }

    /**
     * For example, three element items with two protoElements found in selectedElements end with
     * those two selected and given their saved style, and the third deselected.
     */
    fun applySelectedElements(items: List<MelreBexItem>) = viewModelScope.launch(Dispatchers.Main) {
        val elements = items
            .filterIsInstance<MelreBexItem.ElementItem>()
            .map(MelreBexItem.ElementItem::element)
        // Clearing every flag first stops elements that are no longer in selectedElements from
        // staying selected.
        elements.forEach {
            it.isSelected = false
        }

        selectedElements.forEach { selectedElement ->
            elements.find { it.protoElement == selectedElement.protoElement }?.let {
                it.style = selectedElement.style
                it.isSelected = true
            }
        }

        // A cancelled job skips publishing.
        if (isActive) {
            selectionLiveData.value = items
        }
    }

    /**
     * Nothing is published here; the next load and selectDefaultAlbum rebuild the list.
     */
    fun applyFilter(filter: FilterModel) {
        this.filter = filter
        selectedAlbum = null
        elementList.clear()
    }

    fun selectAlbum(albumToSelect: Album) = viewModelScope.launch(Dispatchers.Main) {
        // Selecting the album that is already chosen does nothing.
        if (selectedAlbum != albumToSelect) {
            selectedAlbum = albumToSelect
            selectedAlbumLiveData.value = selectedAlbum
            if (!multiSelect) {
                elementList.forEach { it.isSelected = false }
                // The match uses name and uniqueId, so an equal copy of an album still gets
                // marked.
                elementList.find { it.name == albumToSelect.name && it.uniqueId == albumToSelect.uniqueId }
                    ?.let { it.isSelected = true }
                val modifiedList = elementList.map(AlbumListItem::AlbumItem)
                elementItemsLiveData.value = modifiedList
            }
        }
    }

    // Subclasses provide the actual loading.
    open suspend fun loadElements() {
    }

    open suspend fun loadAlbums() {
    }

    /**
     * selectAlbum launches its own coroutine, so the list built below is published first, and in
     * single-select mode a second list follows.
     */
    fun selectDefaultAlbum() = viewModelScope.launch(Dispatchers.Main) {
        if (selectedAlbum == null) {
            // The album whose uniqueId equals selection.albumId comes first, then the first album
            // in the list; an empty list selects nothing.
            selection?.let { selection ->
                val element = elementList.find { it.uniqueId ==  selection.albumId }
                when {
                    element != null -> selectAlbum(element)
                    else -> elementList.firstOrNull()?.let { selectAlbum(it) }
                }
            } ?: run {
                elementList.firstOrNull()?.let { selectAlbum(it) }
            }
        }
        val modifiedList = elementList.map(AlbumListItem::AlbumItem)
        elementItemsLiveData.value = modifiedList
    }

    fun refreshSelectionState() = viewModelScope.launch(Dispatchers.Main) {
        // The list ends with a PlaceholderItem, and postValue delivers it asynchronously.
        val albumItems = elementList.map { AlbumListItem.AlbumItem(it) }.toMutableList<AlbumListItem>()
        albumItems += AlbumListItem.PlaceholderItem
        elementItemsLiveData.postValue(albumItems)
    }

    fun postVisibility(it: Boolean) = viewModelScope.launch(Dispatchers.Main) {
        visibilityLiveData.postValue(ViewEvent(it))
    }

    /**
     * Gives callers write access to the loading flag that drives isLoading.
     */
    val loadingState: MutableLiveData<Boolean> get() = loadingLiveData
}
