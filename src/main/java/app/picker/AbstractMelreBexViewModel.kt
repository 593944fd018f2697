package app.picker

import analytics.AnalyticsTracker
import analytics.EventTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import app.gallery.ResultAction
import app.image.callbacks.MelreBexItem
import app.remoteimage.DisplayType
import app.res.ViewEvent
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.ui.melrebex.PickerSectionStyle
import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment.LocationArea
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel.ElementsGroupingMode
import facedetection.MagicSelectionHelper
import javax.inject.Provider
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The view model one picker screen shares with its source fragments: which source is shown, the
 * elements picked so far and the limit on them, the picker's styles, and the events the screen
 * reacts to (a rejected pick, a reached limit, loading, refresh). The picker's analytics event
 * counts the picks and is sent when the picker completes.
 */
abstract class AbstractMelreBexViewModel(
    val trackingHelper: EventTracker,
    val amplitudeTracker: AmplitudeTracker,
    val loggingHelper: AnalyticsTracker,
    val magicSelectionHelper: Provider<MagicSelectionHelper>,
    val featureFlagsProvider: FeatureFlagsProvider,
    val smartImageSyncHelper: SmartImageSyncHelper,
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), ImageBeanProvider, ImageBeanSource {

    /** How the latest pick was made; it decides how the pick is counted. */
    enum class SelectionType {
        Single,
        Multiple,
        Gesture,
        PickerSuggestion,
    }

    var selectionType: SelectionType = SelectionType.Single

    /** The upper bound of the selection; each picker sets its own. */
    abstract val maxElementCount: MaxElementCount

    open var melreBexMode: PickerMode = PickerMode.IMAGE

    /** Whether elements picked before the picker opened come back selected. */
    open val isPreselectEnabled: Boolean
        get() = false

    val preselect: Boolean
        get() = isPreselectEnabled

    /** The analytics event of this picker session. */
    open val pickerEvent: ProductMelreBexEvent = ProductMelreBexEvent()

    private val _selectedElements = mutableListOf<PickerElement>()
    val selectedElements: List<PickerElement>
        get() = _selectedElements

    /** The filter of the shown source; each change is passed on to the filter panel. */
    var filter: FilterModel = FilterModel.newInstanceForSources()
        set(value) {
            field = value
            filters.postValue(value)
            appliedFilter.postValue(ViewEvent(value))
        }
    var groupingMode: ElementsGroupingMode = ElementsGroupingMode.Day
    var pickerSuggestionDates: Set<Long> = emptySet()
    var pendingSmartSuggestion: SmartSuggestionModel? = null

    /** A focus requested for the next source shown; taken (and cleared) by that source. */
    var listener: ElementSelection? = null
    /** A select-all request for the next source shown; taken (and cleared) by that source. */
    var cachedFlag: Boolean? = null

    var albumFocus: ElementSelection? = null
        private set
    var openCamera: Boolean = false
        private set
    var allowEmptySelection: Boolean = false
        private set

    val videoAllowed: Boolean
        get() = melreBexMode == PickerMode.ALL || melreBexMode == PickerMode.IMAGE_AND_VIDEO

    /** Magic selection (picking the best of a group) needs the smart photo picker. */
    val magicAvailable: Boolean
        get() = featureFlagsProvider.isSmartPhotoPickerEnabled

    val defaultStyle: PickerElement.Style = PickerElement.Style()
    val loadingStyle: PickerElement.Style = PickerElement.Style()
    internal open val sectionStyleLazy: PickerSectionStyle by lazy { PickerSectionStyle(true, true, defaultStyle) }
    internal val sectionStyle: PickerSectionStyle
        get() = sectionStyleLazy

    /** A done action that replaces finishing the picker, with the title its button shows. */
    protected val customAction = MutableLiveData<Pair<String, () -> Unit>?>()
    val customActionLive: LiveData<Pair<String, () -> Unit>?> get() = customAction

    /** A source replaces the done button's action with its own, shown under the given label. */
    fun emitCustomAction(action: Pair<String, () -> Unit>?) {
        customAction.value = action
    }

    private val elementSource = MutableLiveData<SourceType>()
    val elementSourceLive: LiveData<SourceType> get() = elementSource

    private val rejectedSelection = MutableLiveData<ViewEvent<PickerElement>>()
    val rejectedSelectionLive: LiveData<ViewEvent<PickerElement>> get() = rejectedSelection
    private val maxCount = MutableLiveData<ViewEvent<MaxElementCount>>()
    val maxCountLive: LiveData<ViewEvent<MaxElementCount>> get() = maxCount
    private val shakeView = MutableLiveData<ViewEvent<View>>()
    val shakeViewLive: LiveData<ViewEvent<View>> get() = shakeView
    private val loading = MutableLiveData<ViewEvent<Boolean>>()
    val loadingLive: LiveData<ViewEvent<Boolean>> get() = loading
    private val openImageViewer = MutableLiveData<ViewEvent<PickerElement>>()
    val openImageViewerLive: LiveData<ViewEvent<PickerElement>> get() = openImageViewer
    private val refresh = MutableLiveData<Unit>()
    val refreshLive: LiveData<Unit> get() = refresh
    private val selectionChanged = MutableLiveData<Boolean>()
    val selectionChangedLive: LiveData<Boolean> get() = selectionChanged
    private val picture = MutableLiveData<ViewEvent<Boolean>>()
    val pictureLive: LiveData<ViewEvent<Boolean>> get() = picture
    private val items = MutableLiveData<ViewEvent<List<PickerElement>>>()
    /** The elements of the items a source loaded last (the map search shows them). */
    val itemsLive: LiveData<ViewEvent<List<PickerElement>>> get() = items
    private val elementSelected = MutableLiveData<ViewEvent<PickerElement>>()
    val elementSelectedLive: LiveData<ViewEvent<PickerElement>> get() = elementSelected
    private val elementDeselected = MutableLiveData<ViewEvent<PickerElement>>()
    val elementDeselectedLive: LiveData<ViewEvent<PickerElement>> get() = elementDeselected
    private val allowEmpty = MutableLiveData<ViewEvent<Boolean>>()
    val allowEmptySelectionLive: LiveData<ViewEvent<Boolean>> get() = allowEmpty
    private val pair = MutableLiveData<ViewEvent<Pair<List<MelreBexItem>, Int>?>>()
    val pairLiveEvent: LiveData<ViewEvent<Pair<List<MelreBexItem>, Int>?>> get() = pair
    private val locationArea = MutableLiveData<LocationArea>()
    val locationAreaLive: LiveData<LocationArea> get() = locationArea
    private val filters = MutableLiveData<FilterModel>()
    val filtersLive: LiveData<FilterModel> get() = filters
    private val duplicates = MutableLiveData<ViewEvent<Unit>>()
    /** Fires when a list of elements has arrived, so the screen can tell about hidden duplicates. */
    val duplicatesLive: LiveData<ViewEvent<Unit>> get() = duplicates
    private val clear = MutableLiveData<Unit>()
    val clearLive: LiveData<Unit> get() = clear
    private val appliedFilter = MutableLiveData<ViewEvent<FilterModel>>()
    private val smartSuggestion = MutableLiveData<ViewEvent<Unit>>()
    private val visiblePicture = MutableLiveData<ViewEvent<Picture>>()
    /** The image at the top of the shown source, for the map's marker. */
    val visiblePictureLive: LiveData<ViewEvent<Picture>> get() = visiblePicture

    /** Each filter set on [filter], for the shown source to apply. */
    fun filterEvent(): LiveData<ViewEvent<FilterModel>> = appliedFilter

    /** Requests of a smart suggestion for the current selection. */
    fun smartSuggestionRequest(): LiveData<ViewEvent<Unit>> = smartSuggestion

    fun onVisibleImageChanged(image: SystemImage) {
        visiblePicture.value = ViewEvent(image)
    }

    /** The source has scrolled to the focused image: the focus has been served. */
    fun onScrolledToImage() {
        albumFocus = null
    }
    private var clickedView: View? = null
    private var completed = false

    fun setOpenCamera(open: Boolean?) {
        openCamera = open ?: false
    }

    fun setAlbumFocus(focus: ElementSelection?) {
        albumFocus = focus
        listener = focus
    }

    @JvmName("updateMelreBexMode")
    fun setMelreBexMode(mode: PickerMode) {
        melreBexMode = mode
    }

    fun setAllowEmptySelection(allow: Boolean) {
        allowEmptySelection = allow
    }

    /** Changes whether an empty selection may be finished, and tells the screen. */
    fun updateAllowEmptySelection(allow: Boolean) {
        allowEmptySelection = allow
        allowEmpty.value = ViewEvent(allow)
    }

    open fun setElementSource(elementSource: SourceType) {
        if (this.elementSource.value != elementSource) {
            this.elementSource.value = elementSource
        }
    }

    /**
     * Picks or unpicks the element. A pick beyond the limit is refused (and reported as such);
     * returns whether the selection changed.
     */
    open fun toggleElement(element: PickerElement): Boolean {
        if (_selectedElements.contains(element)) {
            _selectedElements.remove(element)
            element.isSelected = false
            pickerEvent.unselectedPhotosTotal++
            countDeselection()
        } else {
            if (!maxElementCount.canAccept(_selectedElements.size)) {
                pickerEvent.unsuccessfulSelection++
                if (maxElementCount.isSingleElement) rejectedSelection.value = ViewEvent(element)
                else maxCount.value = ViewEvent(maxElementCount)
                return false
            }
            _selectedElements.add(element)
            element.isSelected = true
            pickerEvent.selectedPhotosTotal++
            countSelection()
        }
        postSelectionChanged(true)
        return true
    }

    private fun countSelection() = when (selectionType) {
        SelectionType.Single -> pickerEvent.singlePhotoSelected++
        SelectionType.Multiple -> pickerEvent.multiplePhotosSelectedButton++
        SelectionType.Gesture -> pickerEvent.multiplePhotosSelectedGesture++
        SelectionType.PickerSuggestion -> pickerEvent.multiplePhotosSelectedPickerSuggestionButtonCount++
    }

    private fun countDeselection() = when (selectionType) {
        SelectionType.Single -> pickerEvent.singlePhotoUnselected++
        SelectionType.Multiple -> pickerEvent.multiplePhotosUnselectedButton++
        SelectionType.Gesture -> pickerEvent.multiplePhotosUnselectedGesture++
        SelectionType.PickerSuggestion -> pickerEvent.multiplePhotosUnselectedPickerSuggestionButtonCount++
    }

    /**
     * Marks elements that were picked before the picker opened as picked, without counting them
     * as picks of this session and without the limit check.
     */
    fun updateElements(elements: List<PickerElement>) {
        elements.filterNot { _selectedElements.contains(it) }.forEach { element ->
            _selectedElements.add(element)
            element.isSelected = true
        }
        postSelectionChanged(true)
    }

    /**
     * Applies a section's select-all button: a primary action picks every element not yet picked,
     * a secondary one unpicks them. Each element that changed goes to [onChanged].
     */
    fun runElementAction(items: List<PickerElement>, action: DisplayType, onChanged: (PickerElement) -> Unit) {
        val select = action !is DisplayType.Secondary
        items.filter { it.isSelected != select }.forEach { element ->
            if (toggleElement(element)) onChanged(element)
        }
    }

    /** Reports that the picks reached the limit of [count] elements. */
    fun postMaxCount(count: Int) {
        maxCount.value = ViewEvent(MaxElementCount.Limited(count))
    }

    /**
     * With face-aware cropping on, the faces of a picked phone photo are found ahead of the
     * others, so its layout can keep them whole.
     */
    fun checkFaceCropping(element: PickerElement) {
        if (!featureFlagsProvider.isAvoidFaceCroppingEnabled) return
        val image = element.protoElement.image as? SystemImage ?: return
        smartImageSyncHelper.markImageFlagged(image)
    }

    /** A picked phone photo or video is analysed ahead of the others of the sync. */
    fun syncImageMedia(element: PickerElement) {
        when (val media = element.protoElement.image) {
            is SystemImage -> {
                smartImageSyncHelper.markImageSynced(media)
                smartImageSyncHelper.markImageReviewed(media)
            }
            is SystemVideo -> smartImageSyncHelper.markVideoSynced(media)
            else -> Unit
        }
    }

    /** Posted, as the prints picker calls it from its IO coroutine too. */
    fun postSelectionChanged(changed: Boolean) {
        selectionChanged.postValue(changed)
    }

    fun postItems(list: List<MelreBexItem>) {
        items.value = ViewEvent(list.filterIsInstance<MelreBexItem.ElementItem>().map { it.element })
        duplicates.value = ViewEvent(Unit)
    }

    /**
     * A tapped item's pair (the shown items and the index of the tapped one) opens the full-screen
     * viewer on it, a group on its best element; a null pair only clears.
     */
    fun postPair(value: Pair<List<MelreBexItem>, Int>?) {
        pair.value = ViewEvent(value)
        value?.let { (items, index) ->
            when (val item = items.getOrNull(index)) {
                is MelreBexItem.ElementItem -> item.element
                is MelreBexItem.GroupItem -> item.findBestOfGroup()
                else -> null
            }
        }?.let { openImageViewer.value = ViewEvent(it) }
    }

    fun postLastPair(value: Pair<List<MelreBexItem>, Int>?) {
        postPair(value)
    }

    fun clearPairLive() {
        pair.value = null
    }

    fun postElementSelected(element: PickerElement) {
        elementSelected.value = ViewEvent(element)
    }

    fun postElementDeselected(element: PickerElement) {
        elementDeselected.value = ViewEvent(element)
    }

    fun postLocationArea(area: LocationArea) {
        locationArea.value = area
    }

    fun setClickedView(view: View) {
        clickedView = view
    }

    /** A photo in the viewer that its tap did not select: the tapped view shakes. */
    fun handleElementClick() {
        clickedView?.let { shakeView.value = ViewEvent(it) }
    }

    fun triggerClear() {
        clear.value = Unit
    }

    /** Posted: the pickers also call it from their upload coroutines. */
    fun triggerRefresh() {
        refresh.postValue(Unit)
    }

    /** Shows or hides the screen's loading state. */
    fun postLoading(show: Boolean) {
        loading.value = ViewEvent(show)
    }

    /**
     * Waits until the metadata of the picked phone images has been read, at most [timeoutMillis].
     */
    suspend fun loadMetadataAsync(timeoutMillis: Long) {
        withTimeoutOrNull(timeoutMillis) {
            selectedElements.mapNotNull { (it.protoElement as? ArticleElement.Image)?.picture as? SystemImage }
                .forEach { it.isExifMetadataExtractionFinished.await() }
        }
    }

    /**
     * Finishing with nothing picked is refused unless an empty selection is allowed; a selection
     * that is finished is handed to the source for its smart suggestion.
     */
    open fun onDoneClicked() {
        if (selectedElements.isEmpty() && !allowEmptySelection) {
            onUnsuccessfulContinue()
        } else if (selectedElements.isNotEmpty()) {
            smartSuggestion.value = ViewEvent(Unit)
        }
    }

    fun onUnsuccessfulContinue() {
        pickerEvent.unsuccessfulAttemptToContinue++
        pickerEvent.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.unsuccessful_continue
        clickedView?.let { shakeView.value = ViewEvent(it) }
    }

    /** Ends the picker session: the analytics event is completed and sent once. */
    override fun getImageBean(): ProductMelreBexEvent = pickerEvent

    fun completeWith(status: ResultAction) {
        if (completed) return
        completed = true
        pickerEvent.complete(status, selectedElements, filter)
        trackingHelper.trackItem(pickerEvent)
    }
}
