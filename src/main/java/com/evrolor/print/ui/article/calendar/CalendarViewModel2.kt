/*
 * Backs a calendar editor screen: it turns the calendar state of calendarRepository into a page
 * list with the cover first, tracks which page is focused and which frames are selected, and
 * derives the options menu from those three inputs. Editing methods launch a coroutine in
 * viewModelScope, call one calendarRepository method and pass any returned error to handleError;
 * the state change itself comes back through calendarRepository.state into mainState. Navigation
 * requests leave as single-use Event values on uiEvents. The focused index is kept in the
 * SavedStateHandle. Analytics go through previewSummary and amplitudeTracker.
 */
package com.evrolor.print.ui.article.calendar

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analytics2.AmplitudeTracker
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.picker.inject.ArticleOptionsViewModel
import app.article.response.CalendarLayoutSettings
import app.gallery.ResultAction
import app.media.PaletteExtractor.extractSwatches
import app.theme.BackgroundTone
import app.theme.CombinationSelector
import app.theme.RGBColor
import app.theme.RGBColorCombination
import colorpicker.toOpaqueColorInt
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.loading
import com.evrolor.common.ui.state.map
import com.evrolor.common.ui.state.withResult
import com.evrolor.image.beans.ArticleElement
import print.model.CalendarPage
import com.evrolor.print.beans.PageImpl
import print.model.BookShapeOption
import com.evrolor.print.beans.SpecialEvent
import com.evrolor.common.TypedResult
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.ArticlePictureItem
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.summary.CalendarPreviewSummary
import com.evrolor.common.Event
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.image.glide.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException
import app.ui.Logger
import optionsmenu.OptionsMenuState
import app.print.api.PrintService
import analytics.EventTracker

/**
 * Hilt-injected view model layered over calendarRepository, which applies the edits and exposes
 * the calendar state; the print and tracker overrides hand the injected services to
 * ArticleOptionsViewModel.
 */
@HiltViewModel
class CalendarViewModel2 @Inject constructor(
        private val handle: SavedStateHandle,
        private val iPrintAPI: PrintService,
        private val calendarRepository: CalendarViewModel,
        private val intentHelper: IntentHelper,
        private val trackingHelper: EventTracker,
        imageElementsHelper: ImageElementsHelper,
        private val imageUpload: ImageUploader,
        private val imageUtil: ImageUtil,
        private val amplitudeTracker: AmplitudeTracker,
        private val previewSummary: CalendarPreviewSummary
) : ArticleOptionsViewModel(handle) {

    override val print: PrintService get() = iPrintAPI

    override val tracker: EventTracker get() = trackingHelper

    /**
     * The base class records the id first; the repository then switches to the same order article
     * in a coroutine, and its next state emission reaches mainState.
     */
    override fun setOrderArticleId(orderArticleId: Int) {
            super.setOrderArticleId(orderArticleId)
            viewModelScope.launch {
                calendarRepository.changeOrderArticle(orderArticleId)
            }
        }

    /**
     * Callers can read it but only this class can reassign it; it saves pictures and proto
     * elements at CALENDAR resolution.
     */
    var imageElementsHelper: ImageElementsHelper = imageElementsHelper
        private set

    /**
     * Each change assigns a new list instead of mutating the current one, because StateFlow drops
     * a value equal to the previous one and an in-place change would never reach the collectors.
     */
    private val selectedFramesFlow = MutableStateFlow<List<SelectedFrame>>(ArrayList())

    /**
     * Starts from the saved index, which is null on a first launch; focusedPage waits until this
     * holds a non-null value.
     */
    private val focusedIndex = MutableStateFlow(storedFocusedIndex)

    private val optionsStateFlow = MutableStateFlow(OptionsMenuState())

    val optionsState: StateFlow<OptionsMenuState> = optionsStateFlow.asStateFlow()

    /**
     * Collected eagerly from creation, starting as Loading(null). The onEach step clamps the focus
     * to the loaded pages, e.g. focus 12 with 6 pages loaded becomes 5. toUiModel always prepends
     * the cover, so lastIndex is never negative, and a null focus stays null.
     */
    val mainState: StateFlow<UiState<UiModel>> = calendarRepository.state
            .map { state -> state.map { it.toUiModel() } }
            .onEach { state ->
                val model = state.data
                if (model != null) {
                    // Keep the focused page inside the range of the loaded pages.
                    val index = focusedIndex.value?.coerceAtMost(model.pages.lastIndex)
                    // The saved copy and the live flow are written together, so a restored screen
                    // gets the clamped value.
                    storedFocusedIndex = index
                    focusedIndex.value = index
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading(null))

    /**
     * Stays null until a page index has been focused. The page half of the pair is null when the
     * index falls outside the loaded pages, because getOrNull is used.
     */
    val focusedPage: StateFlow<UiState<Pair<Int, CalendarPage?>>?> =
            combine(mainState, focusedIndex.filterNotNull()) { state, index ->
                state.map { model -> index to model.pages.getOrNull(index) }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Pages are null while the state carries no data; the index can be null before any page is
     * focused.
     */
    val pagesWithFocus: Flow<Pair<List<CalendarPage>?, Int?>> =
            combine(mainState, focusedIndex) { state, index -> state.data?.pages to index }

    /** The label of the focused page: Left for the cover, Right with the month number (1-12). */
    val titleState = combine(mainState, focusedIndex) { state, index -> MonthLabelMapper(state, index) }

    /**
     * Index 0 is the cover, because toUiModel puts the cover first.
     */
    val isCoverFocused: Flow<Boolean> =
            combine(mainState, focusedIndex) { state, index -> state.data != null && index == 0 }

    /**
     * False while nothing is focused or no pages are loaded, because a null lastIndex never equals
     * a non-null index.
     */
    val isLastPageFocused: Flow<Boolean> =
            combine(mainState, focusedIndex) { state, index -> index != null && index == state.data?.pages?.lastIndex }

    /**
     * Null until loadEvents succeeds for the first time.
     */
    private val calendarEventsFlow = MutableStateFlow<List<SpecialEvent>?>(null)

    /**
     * Exposes the same flow under a read-only type.
     */
    val calendarEvents: StateFlow<List<SpecialEvent>?> = calendarEventsFlow

    /**
     * Each navigation request is wrapped in Event. Values are set with setValue, so these
     * assignments must run on the main thread; the coroutines that set them use viewModelScope,
     * which runs on the main dispatcher.
     */
    private val uiEventsData = MutableLiveData<Event<UiEvent>>()

    val uiEvents: LiveData<Event<UiEvent>>
        get() = uiEventsData

    init {
        viewModelScope.launch {
            // Emissions without data are dropped, so the menu is recomputed only when a loaded
            // calendar arrives.
            calendarRepository.state
                    .filter { it.data != null }
                    .collect { updateOptionsState() }
        }
        // Adds recomputation on selection changes and focus changes.
        observeSelection()
    }

    /**
     * Loading until loadLanguages runs.
     */
    private val languagesFlow: MutableStateFlow<UiState<*>> = MutableStateFlow(UiState.Loading(null))

    val languages: StateFlow<UiState<*>> = languagesFlow.asStateFlow()

    /**
     * Month pages color both background and foreground from the page pictures.
     */
    private val pageColorSchemes = listOf(BackgroundTone.VibrantToneBackground, BackgroundTone.DarkToneBackground)

    /**
     * The cover background is always white (see colorOptions), so only its foreground tone varies.
     */
    private val coverColorSchemes = listOf(
            BackgroundTone.WhiteBackgroundVibrantForeground,
            BackgroundTone.WhiteBackgroundDarkForeground
    )

    private val selectedFrames: List<SelectedFrame>
        get() = selectedFramesFlow.value

    /**
     * Kept under a fixed key in the SavedStateHandle so the focus survives process recreation;
     * storing null clears it.
     */
    private var storedFocusedIndex: Int?
        get() = handle.get<Int>("storedFocusedIndex")
        set(value) {
            handle["storedFocusedIndex"] = value
        }

    override val articleId: String
        get() = "calendar"

    /**
     * The cover title has to be confirmed before ordering, so the title editor opens.
     */
    override fun showTitleUnconfirmed() {
        uiEventsData.value = Event(UiEvent.EditTitle)
    }

    /**
     * Options still to choose are picked on the article options screen.
     */
    override fun showRequiredOptionsError() {
        uiEventsData.value = Event(UiEvent.ChangeFormat)
    }

    /**
     * Saved options complete the calendar; the screen closes towards the cart.
     */
    override fun onArticleOptionsSaved() {
        uiEventsData.value = Event(UiEvent.CloseCalendar)
    }

    /**
     * The status is set on the summary before trackScreen, so the screen event carries it.
     */
    private fun trackCompletion(status: ResultAction) {
        previewSummary.completionStatus = status
        amplitudeTracker.trackScreen(previewSummary)
    }

    fun setColorCombination(colorCombination: RGBColorCombination) {
        viewModelScope.launch {
            // The focused index is read before the wait, so it refers to the page focused when
            // the color was chosen.
            val index = focusedIndex.value
                    ?: throw IllegalStateException("postCalendarColor without a focused page")
            // awaitLoadJob suspends before the change is sent.
            calendarRepository.awaitLoadJob()
            // Both colors go to the repository as opaque color ints, together with the page index
            // captured above.
            val error = calendarRepository.changeColor(
                    index,
                    colorCombination.backgroundRGBColor.toOpaqueColorInt(),
                    colorCombination.foregroundRGBColor.toOpaqueColorInt()
            )
            if (error != null) {
                handleError(error)
            }
        }
    }

    /**
     * The size change is tracked only when the repository reports no error.
     */
    fun changeProduct(productId: String) {
        viewModelScope.launch {
            val error = calendarRepository.changeProduct(productId)
            if (error != null) {
                handleError(error)
            } else {
                previewSummary.trackChangeSize()
            }
        }
    }

    /**
     * The removal is skipped for an empty selection. The !! throws if any selected frame has no
     * elementId. onRemoved runs only after a successful removal.
     */
    fun removeElements(onRemoved: (() -> Unit)?) {
        val elementIds = selectedFrames.map { it.selectedFrame.elementId!! }
        if (elementIds.isEmpty()) {
            Log.w("CalendarViewModel", "removeElements called with empty list")
            return
        }
        viewModelScope.launch {
            val error = calendarRepository.removeElements(elementIds)
            if (error != null) {
                handleError(error)
            } else {
                previewSummary.trackDeleteElements(elementIds.size)
                onRemoved?.invoke()
            }
        }
        // Clears right away, without waiting for the result; the ids were already copied into
        // elementIds, so the launched removal is unaffected.
        clearSelection()
    }

    fun replacePhoto(newPicture: Picture, onReplaced: ((String, String) -> Unit)?) {
        // Guards the case where the selection is not exactly one frame, empty or several.
        if (selectedFrames.size != 1) {
            Log.w("CalendarViewModel", "result called without 1 selected photo")
            return
        }
        val frame = selectedFrames[0].selectedFrame
        // Exactly one frame is selected here, but a non-picture frame is rejected by throwing.
        if (!frame.isPicture) {
            throw IllegalStateException("replacePhoto called without 1 selected photo")
        }
        val elementId = frame.elementId ?: throw IllegalStateException("Edit for an element without elementId")
        viewModelScope.launch {
            // On success the loaded element is cast to an image element, which throws
            // ClassCastException for any other element type.
            when (val result = calendarRepository.loadElement(elementId)) {
                is TypedResult.Success -> {
                    val imageElement = result.value as Element.ImageElement
                    // The new picture is saved off the main thread at CALENDAR resolution and
                    // becomes the picture of a copy of the loaded element.
                    val picture = withContext(Dispatchers.IO) {
                        imageElementsHelper.savePicture(newPicture, UploadingPicture.ResolutionType.CALENDAR)
                    }
                    // The upload service is started before the element is updated.
                    imageUpload.startUploadServiceIfNeeded()
                    val element = imageElement.copyWithNewPicture(picture)
                    // updateElement clears the selection. The callback gets the guid of the
                    // replaced frame and the guid of the new picture.
                    updateElement(element, elementId) {
                        onReplaced?.invoke(frame.guid, picture.guid)
                    }
                }
                is TypedResult.Failure -> handleError(result.error)
            }
        }
    }

    /**
     * Returns the suggested combinations for a page, computed from swatches of its frame pictures.
     * Example: a month page with one text frame and two pictures uses only the two pictures; a
     * page with no pictures uses all of its frames.
     */
    private suspend fun createColorOptions(
            spread: CalendarPage,
            colorSchemes: List<BackgroundTone>
    ): List<List<RGBColorCombination>> {
        // Without any picture on the page all frames are used, otherwise only the pictures.
        val frames = spread.top.takeIf { page -> page.frames.none { it.isPicture } }?.frames
                ?: spread.top.frames.filter { it.isPicture }
        // Frames whose picture fails to load are dropped, so the swatches may come from fewer
        // bitmaps than frames, or from none.
        val bitmaps = withContext(Dispatchers.IO) { loadFrameBitmaps(frames) }
        val colors = bitmaps.extractSwatches()
        return CombinationSelector.selectCombinations(colors, colorSchemes)
    }

    /**
     * Blocks until every frame's picture is loaded; called on the IO dispatcher.
     */
    private fun loadFrameBitmaps(frames: List<Page.Frame>): List<Bitmap> =
            frames.mapNotNull { frame ->
                try {
                    // submit().get() blocks until the image request finishes. Only
                    // ExecutionException is caught and skips the frame; any other exception
                    // propagates.
                    imageUtil.buildFromGuid(frame.guid, ImageUtil.ImageFormat.FORMAT_MOB.suffix(), null, null)
                            .submit().get().toBitmap()
                } catch (e: ExecutionException) {
                    Log.w("CalendarViewModel", "Frame picture could not be loaded", e)
                    null
                }
            }

    /**
     * After a successful save, loadEvents reloads the events, so calendarEvents shows what the
     * repository now holds.
     */
    fun saveEvents(events: List<SpecialEvent>) {
        viewModelScope.launch {
            when (val result = calendarRepository.updateCalendarEvents(events)) {
                is TypedResult.Success -> loadEvents()
                is TypedResult.Failure -> handleError(result.error)
            }
        }
    }

    /**
     * The flow first switches to loading from its current state, then takes the getLanguages
     * result for the current order article.
     */
    fun loadLanguages() {
        viewModelScope.launch {
            languagesFlow.value = languagesFlow.value.loading()
            val result = iPrintAPI.getLanguages(getOrderArticleId())
            languagesFlow.value = languagesFlow.value.withResult(result)
        }
    }

    /**
     * An empty list is logged and ignored. On success the upload service is started and the added
     * elements are tracked.
     */
    fun addElements(pageIndex: Int, elements: List<Element>) {
        if (elements.isEmpty()) {
            Log.w("CalendarViewModel", "addElements called with empty list")
            return
        }
        viewModelScope.launch {
            val error = calendarRepository.addElements(pageIndex, elements)
            if (error != null) {
                handleError(error)
            } else {
                imageUpload.startUploadServiceIfNeeded()
                previewSummary.trackAddElements(elements)
            }
        }
    }

    /**
     * No range check happens here; the next repository emission clamps the index through
     * mainState. Example: with the cover plus 12 months (13 pages), focusing index 12 also tracks
     * the last page as seen. The month tracking gets the raw index, so the cover is reported as 0.
     */
    fun focusPage(index: Int) {
        storedFocusedIndex = index
        focusedIndex.value = index
        previewSummary.trackDetailPreviewMonth(index)
        mainState.value.data?.pages?.let { pages ->
            if (index == pages.size - 1) {
                previewSummary.trackLastPageSeen()
            }
        }
    }

    fun updatePageStyle(styleId: Int) {
        viewModelScope.launch {
            val error = calendarRepository.updateArticleId(styleId)
            if (error != null) {
                handleError(error)
            }
        }
    }

    fun addCoverPhotos(guids: List<String>) {
        viewModelScope.launch {
            val error = calendarRepository.changeCover(guids)
            if (error != null) {
                handleError(error)
            }
        }
    }

    /**
     * Index 0 is the cover. A month page is tracked with a zero-based month, so page 3 is reported
     * as month 2.
     */
    fun shufflePage(pageIndex: Int) {
        viewModelScope.launch {
            val error = calendarRepository.shufflePage(pageIndex)
            if (error != null) {
                handleError(error)
            } else if (pageIndex == 0) {
                previewSummary.trackShuffleCover()
            } else {
                previewSummary.trackShuffleMonth(pageIndex - 1)
            }
        }
    }

    fun updateText(text: String) {
        viewModelScope.launch {
            val error = calendarRepository.changeTitle(text)
            if (error != null) {
                handleError(error)
            }
        }
    }

    fun createImageElements(protoElements: List<ArticleElement>) =
            imageElementsHelper.saveElements(protoElements, UploadingPicture.ResolutionType.CALENDAR)

    fun updateStartDate(startDate: String) {
        viewModelScope.launch {
            val error = calendarRepository.updateSettingOption(startDate)
            if (error != null) {
                handleError(error)
            }
        }
    }

    /**
     * Runs from the init collector and from the two IO collectors in observeSelection; update
     * retries the lambda if another thread changed the state in the meantime. With no focused
     * page, or a focused index beyond the pages, spread is null and the page flags are false.
     * Example: a month page with one picture selected shows delete, replace and edit photo, and
     * hides shuffle, add and page colors, because the selection is not empty.
     */
    private fun updateOptionsState() {
        optionsStateFlow.update { state ->
            val focused = focusedPage.value?.data
            // Null before any page is focused.
            val focusedPageIndex = focused?.first
            val spread = focused?.second
            // A missing page counts as not the cover, so the cover-only options are also hidden.
            val isCover = spread?.top?.isCover() ?: false
            // selectedText is reset to null on every recomputation. The selected count stays 0 on
            // the cover, whatever is selected elsewhere.
            state.copy(
                    selectedElementCount = if (!isCover) selectedFrames.size else 0,
                    showEditElement = spread != null && !isCover && selectedFrames.size == 1 &&
                            selectedFrames[0].selectedFrame.isElementEditable,
                    // Elements selected on another page than the focused one can be moved here.
                    showMoveElements = spread != null && !isCover && selectedFrames.isNotEmpty() &&
                            selectedFrames.any { focusedPageIndex == null || it.pageIndex != focusedPageIndex },
                    showDeleteElements = spread != null && !isCover && selectedFrames.isNotEmpty(),
                    showCoverShuffle = spread != null && isCover && spread.top.frames.size > 1 &&
                            selectedFrames.isEmpty(),
                    showCoverTitle = isCover,
                    showCoverColors = isCover,
                    selectedText = null,
                    showShuffle = spread != null && !isCover && spread.top.frames.size > 1 &&
                            selectedFrames.isEmpty(),
                    showAddElement = spread != null && !isCover && spread.hasElementSpace(selectedFrames.size) &&
                            selectedFrames.isEmpty(),
                    showAddPhotos = spread != null && !isCover && selectedFrames.isEmpty(),
                    showCoverLanguage = isCover,
                    showAddText = spread != null && !isCover && selectedFrames.isEmpty(),
                    showReplacePhoto = spread != null && !isCover && selectedFrames.size == 1 &&
                            selectedFrames[0].selectedFrame.isPicture,
                    showEditPhoto = spread != null && !isCover && selectedFrames.size == 1 &&
                            selectedFrames[0].selectedFrame.isPicture,
                    showPageColors = spread != null && !isCover && selectedFrames.isEmpty()
            )
        }
    }

    /**
     * The first weekday of the calendar grid, ISO numbered (1 = Monday, 7 = Sunday).
     */
    fun updateStartDay(startDay: Int) {
        // The repository's updateSettingInt receives the value as given.
        viewModelScope.launch {
            val error = calendarRepository.updateSettingInt(startDay)
            if (error != null) {
                handleError(error)
            }
        }
    }

    /** Changes the layout of the given page; without one, of the focused page. */
    fun updateLayout(layoutId: Int, pageIndex: Int? = null) {
        // An explicit page index takes priority over the focus. If both are null, the coroutine
        // throws.
        viewModelScope.launch {
            val index = pageIndex ?: focusedIndex.value
                    ?: throw IllegalStateException("updateLayout without a focused page")
            val error = calendarRepository.changeLayout(layoutId, index)
            if (error != null) {
                handleError(error)
            }
        }
    }

    fun updateTextFont(textFontId: String) {
        viewModelScope.launch {
            val error = calendarRepository.updateSettingOther(textFontId)
            if (error != null) {
                handleError(error)
            }
        }
    }

    fun updateTitleFont(titleFontId: String) {
        viewModelScope.launch {
            val error = calendarRepository.updateSettingString(titleFontId)
            if (error != null) {
                handleError(error)
            }
        }
    }

    /**
     * onCleared runs only when something was selected; an empty selection neither emits nor calls
     * back.
     */
    fun clearSelection(onCleared: () -> Unit = {}) {
        if (selectedFrames.isNotEmpty()) {
            selectedFramesFlow.value = ArrayList()
            onCleared()
        }
    }

    /**
     * The selection is cleared immediately, before the change completes. onUpdated runs only when
     * no error comes back.
     */
    fun updateElement(element: Element, elementId: Int, onUpdated: (() -> Unit)? = null) {
        viewModelScope.launch {
            val error = calendarRepository.changeElement(element, elementId)
            if (error != null) {
                handleError(error)
            } else {
                onUpdated?.invoke()
            }
        }
        clearSelection()
    }

    /**
     * With no available guids, NoCoverPhotos is sent and success is not called. Otherwise the
     * limit is the current selection plus the free cover slots, e.g. 3 selected guids and 2 free
     * slots give Limited(5). The method throws if mainState holds no loaded model at that point.
     */
    fun loadCoverPhotos(success: (List<ArticlePictureItem>, List<String>, MaxElementCount) -> Unit) {
        viewModelScope.launch {
            when (val result = iPrintAPI.getCalendarCover(getOrderArticleId())) {
                is TypedResult.Success -> {
                    if (result.value.availableGuids.isEmpty()) {
                        uiEventsData.value = Event(UiEvent.NoCoverPhotos)
                    } else {
                        val model = mainState.value.data ?: throw IllegalStateException()
                        val coverElementsLeft = model.coverElementsLeft
                        success(
                                result.value.availableGuids.map { ArticlePictureItem(it, true) },
                                result.value.selectedGuids,
                                MaxElementCount.Limited(result.value.selectedGuids.size + coverElementsLeft)
                        )
                    }
                }
                is TypedResult.Failure -> handleError(result.error)
            }
        }
    }

    /**
     * Unlike replacePhoto, a selection of any size other than one throws synchronously instead of
     * being logged. success receives the loaded element and the guid of the selected frame.
     */
    fun editPhoto(success: (Element, String) -> Unit) {
        if (selectedFrames.size != 1) {
            throw IllegalStateException("Photo edit clicked with " + selectedFrames.size + " selected elements.")
        }
        val frame = selectedFrames.single().selectedFrame
        val elementId = frame.elementId
                ?: throw IllegalStateException("Edit clicked for an element without elementId")
        viewModelScope.launch {
            when (val result = calendarRepository.loadElement(elementId)) {
                is TypedResult.Success -> success(result.value, frame.guid)
                is TypedResult.Failure -> handleError(result.error)
            }
        }
    }

    /**
     * Current colors of the focused page together with the color combinations suggested for it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun colorOptions(): StateFlow<Pair<RGBColorCombination, List<List<RGBColorCombination>>>> =
            focusedPage
                    .mapNotNull { it?.data }
                    .mapNotNull { it.second }
                    .mapLatest { spread ->
                        val isCover = spread.top.isCover()
                        // On the cover the foreground is the model's cover color, or black while
                        // no model is loaded; the background is always white.
                        val foreground = if (isCover) {
                            mainState.value.data?.coverColor ?: Color.BLACK
                        } else {
                            spread.top.foregroundColor
                        }
                        val background = if (isCover) Color.WHITE else spread.top.backgroundColor
                        val current = RGBColorCombination(RGBColor(background), RGBColor(foreground))
                        val colorSchemes = if (isCover) coverColorSchemes else pageColorSchemes
                        // mapLatest cancels the suggestions still being computed for the previous
                        // page when the focus moves on. flowOn runs this mapping on the IO
                        // dispatcher.
                        Pair(current, createColorOptions(spread, colorSchemes))
                    }
                    .flowOn(Dispatchers.IO)
                    .filterNotNull()
                    .stateIn(
                            viewModelScope,
                            SharingStarted.Lazily,
                            Pair(RGBColorCombination(RGBColor.white, RGBColor.black), listOf(emptyList(), emptyList()))
                    )

    /**
     * Only the frame is compared, not its page index, so a frame selected on any page counts as
     * selected.
     */
    fun isFrameSelected(selectedFrame: Page.Frame): Boolean =
            selectedFrames.map { it.selectedFrame }.contains(selectedFrame)

    /**
     * Each collector gets the current value of its StateFlow at once, so the menu is computed once
     * on start. Each call launches two more collectors.
     */
    fun observeSelection() {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                selectedFramesFlow.collect { updateOptionsState() }
            }
            launch(Dispatchers.IO) {
                focusedPage.collect { updateOptionsState() }
            }
        }
    }

    fun onEditTitleClicked() {
        uiEventsData.value = Event(UiEvent.EditTitle)
    }

    fun loadEvents() {
        viewModelScope.launch {
            when (val result = calendarRepository.loadSpecialEvents()) {
                is TypedResult.Success -> calendarEventsFlow.value = result.value
                is TypedResult.Failure -> handleError(result.error)
            }
        }
    }

    fun onAddPagesClicked() {
        throw IllegalStateException("Not expected for calendars")
    }

    /**
     * The !! throws if a selected frame has no elementId. The selection is left unchanged, and
     * onSuccess runs only after a successful move.
     */
    fun moveSelectedElements(pageIndex: Int, onSuccess: () -> Unit) {
        val elementIds = selectedFrames.map { it.selectedFrame.elementId!! }
        viewModelScope.launch {
            val error = calendarRepository.moveElements(pageIndex, elementIds)
            if (error != null) {
                handleError(error)
            } else {
                onSuccess()
            }
        }
    }

    fun onChangeFormatClicked() {
        uiEventsData.value = Event(UiEvent.ChangeFormat)
    }

    /**
     * Records the session as cancelled.
     */
    fun onCancelled() {
        trackCompletion(ResultAction.cancel)
    }

    /**
     * Records the session as ended.
     */
    fun onSessionEnded() {
        trackCompletion(ResultAction.session_ended)
    }

    /**
     * Selects the frame if it isn't selected yet, otherwise deselects it.
     * Returns whether the frame was selected before.
     */
    fun toggleFrameSelection(selectedFrame: Page.Frame, pageIndex: Int): Boolean {
        // SelectedFrame is a data class, so the same frame on another page counts as a different
        // entry.
        val frame = SelectedFrame(selectedFrame, pageIndex)
        val wasSelected = selectedFrames.contains(frame)
        // The change is made on a copy, so the flow gets a new list and emits.
        val frames = ArrayList(selectedFrames)
        if (wasSelected) {
            frames.remove(frame)
            selectedFramesFlow.value = frames
        } else {
            frames.add(frame)
            selectedFramesFlow.value = frames
        }
        return wasSelected
    }

    fun setLanguage(id: String) {
        viewModelScope.launch {
            val error = calendarRepository.changeLanguage(id)
            if (error != null) {
                handleError(error)
            }
        }
    }

    /**
     * proceed is tracked before the base class validates and submits.
     */
    override fun validateAndSubmit(): Job {
        trackCompletion(ResultAction.proceed)
        return super.validateAndSubmit()
    }

    fun onAddPhotosClicked() {
        uiEventsData.value = Event(UiEvent.AddPhotos)
    }

    fun onAddTextClicked() {
        uiEventsData.value = Event(UiEvent.AddText)
    }

    fun onEditPageClicked(index: Int) {
        // The page is focused first, so the EditPage screen finds the new focus.
        focusPage(index)
        uiEventsData.value = Event(UiEvent.EditPage)
    }

    fun onChangeColorsClicked() {
        uiEventsData.value = Event(UiEvent.ChangeColors)
    }

    fun onChangeFontsClicked() {
        uiEventsData.value = Event(UiEvent.ChangeFonts)
    }

    fun onChangeLanguageClicked() {
        uiEventsData.value = Event(UiEvent.ChangeLanguage)
    }

    fun onChangeStartDateClicked() {
        uiEventsData.value = Event(UiEvent.ChangeStartDate)
    }

    fun onEditEventsClicked() {
        uiEventsData.value = Event(UiEvent.EditEvents)
    }

    fun onEditHolidaysClicked() {
        uiEventsData.value = Event(UiEvent.EditHolidays)
    }

    fun openGeneralSettings() {
        uiEventsData.value = Event(UiEvent.OpenSettings)
    }

    fun onMoveElementsClicked() {
        uiEventsData.value = Event(UiEvent.MoveElements)
    }

    /**
     * The cover is the first page, as a spread of its own without a bottom part, followed by the
     * months.
     */
    private fun CalendarViewModel.CalendarModel.toUiModel() = UiModel(
            products = products,
            selectedProductId = selectedProductId,
            pages = listOf(CalendarPage(cover, PageImpl(), coverColor, coverElementsLeft)) + months,
            isPortrait = products.firstOrNull { it.productId == selectedProductId }?.shapeId == BookShapeOption.CALENDAR_PORTRAIT,
            coverColor = coverColor,
            title = title,
            coverElementsLeft = coverElementsLeft,
            settings = settings
    )

    /**
     * Single navigation requests sent through uiEvents.
     */
    sealed class UiEvent {
        object EditTitle : UiEvent()

        object AddPhotos : UiEvent()

        object AddText : UiEvent()

        object EditPage : UiEvent()

        object ChangeColors : UiEvent()

        object ChangeFonts : UiEvent()

        object ChangeLanguage : UiEvent()

        object ChangeStartDate : UiEvent()

        object ChangeFormat : UiEvent()

        object EditEvents : UiEvent()

        object MoveElements : UiEvent()

        object NoCoverPhotos : UiEvent()

        object EditHolidays : UiEvent()

        object OpenSettings : UiEvent()

        object CloseCalendar : UiEvent()
    }

    /**
     * Equality covers both the frame and its page index.
     */
    data class SelectedFrame(
            val selectedFrame: Page.Frame,
            val pageIndex: Int
    )

    /**
     * pages[0] is the cover; the months follow. isPortrait is false when no product matches
     * selectedProductId.
     */
    data class UiModel(
            val products: ArrayList<BookShapeOption>,
            val selectedProductId: String,
            val pages: List<CalendarPage>,
            val isPortrait: Boolean,
            val coverColor: Int,
            val title: String,
            val coverElementsLeft: Int,
            val settings: CalendarLayoutSettings
    )
}
