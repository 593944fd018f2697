package com.evrolor.print.ui.article.book

import app.model.LayoutPickerRequest
import androidx.lifecycle.asFlow
import app.print.GraphicElementsBottomSheetFragment
import app.remoteimage.ImageElementsHelper
import app.model.ElementsRequest
import app.theme.RGBColor
import com.evrolor.common.CommonConst
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.ArticlePictureItem
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.network.responses.SmartTitle
import editor.EditorEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import print.model.AldaVelUpdateTitleRequest
import print.model.BackgroundGraphicElementRequest
import print.model.GraphicElementModel
import print.model.MapStyle
import app.model.ChangeMapStyleRequest
import print.model.SpecialPagePictureUpdateRequest
import aldavel.PageState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article.response.ArticleCoverResponse
import app.article.response.PageBorderState
import app.article.response.PageUpdateResponse
import app.article.response.ProductSelection
import app.book.preview.BookPreview
import app.book.preview.BookShapeAndPreview
import app.model.ArticlePageColorRequest
import app.model.ArticlePicturesRequest
import app.model.ArticlePreviewRequest
import app.model.BookSettingsRequest
import app.model.ChangeVersionRequest
import app.model.ElementUpdate
import app.model.ElementIdsRequest
import app.model.ElementInsertRequest
import app.model.ElementPositionUpdateRequest
import app.model.InscriptionRequest
import app.model.PageSideState
import app.model.PicturesRequest
import app.model.ProductRequest
import app.model.RestoreElementsRequest
import app.model.Side
import app.print.api.PrintService
import app.res.ViewEvent
import app.theme.RGBColorCombination
import book.preview.BookPreviewMainSettings
import com.evrolor.common.TypedResult
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PageModel
import com.evrolor.print.beans.summary.BookPreviewAnalytics
import com.evrolor.common.network.TalretorError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import print.model.ArticleConfiguration
import print.model.BookApplyThemeRequest
import print.model.BookThemeResponse
import print.model.BorderStyleType
import print.model.ContentSelection
import print.model.CoverConfiguration

/**
 * The book editor's state, shared by BookActivity and its fragments: the order article's cover and
 * its configuration, loaded from the print API, and the cover title the user confirms.
 */
@HiltViewModel
class BookViewModel @Inject constructor(
    val printApi: PrintService,
    savedStateHandle: SavedStateHandle,
    private val imageElementsHelper: ImageElementsHelper,
) : ViewModel() {

    /** The order article being edited, from BookActivity's intent. */
    val orderArticleId: Int = savedStateHandle.get<Int>(CommonConst.EXTRA_ORDER_ARTICLE_ID) ?: 0

    /** The same order article, under the names the editor's screens read. */
    val articleId: Int get() = orderArticleId

    val bookId: Int get() = orderArticleId

    /** The counters of this editing session, reported as "book_preview". */
    val analytics = BookPreviewAnalytics(orderArticleId, savedStateHandle.get<SmartSuggestionModel>("extra_suggestion"))

    val bookPreviewSummary: BookPreviewAnalytics get() = analytics

    /** The cover page as last loaded; set before [backgroundState] first emits. */
    lateinit var cover: Page
        private set

    /** The article's configuration (cover content, inscription, style) as last loaded. */
    lateinit var bookContent: ArticleConfiguration
        private set

    /** The cover title as typed, before it is saved. */
    val coverTitleChanges = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    private val _backgroundState = MutableLiveData<ArticleCoverResponse>()
    /** The loaded cover, each time it changes. */
    val backgroundState: LiveData<ArticleCoverResponse> get() = _backgroundState

    private val _borderState = MutableLiveData(false)
    /** True while the title is being saved, when saving again is not possible. */
    val borderState: LiveData<Boolean> get() = _borderState

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _titleConfirmed = MutableLiveData<ViewEvent<Unit>>()
    /** The cover title was saved and confirmed: the book is kept as a draft with it. */
    val titleConfirmed: LiveData<ViewEvent<Unit>> get() = _titleConfirmed

    private val _errors = MutableLiveData<ViewEvent<TalretorError>>()
    val errors: LiveData<ViewEvent<TalretorError>> get() = _errors

    /** The book's pages as last merged from the page updates, null before the first. */
    private var preview: BookPreview? = null

    /** The shapes the book can take and the chosen one. */
    private var shapes: ProductSelection? = null

    private val _previewState = MutableLiveData<UiState<BookShapeAndPreview>>(UiState.Content())
    /** The book's shape and pages with its undo and redo state, each time a page update arrives. */
    val previewState: LiveData<UiState<BookShapeAndPreview>> get() = _previewState

    /** Whether the preview is loading: its pages are not loaded yet or still being made. */
    val hasInscription: LiveData<Boolean> = _previewState.map { it is UiState.Content || it.data?.bookPreview?.isFullyGenerated == false }

    private val _focusedIndex = MutableLiveData<Int?>()
    /** The page index the editor shows; a page update may move it. */
    val focusedIndex: LiveData<Int?> get() = _focusedIndex

    /** The focused page index, null before any page was focused. */
    val focusPageIndex: Int? get() = _focusedIndex.value

    val focusedPageId: Int? get() = focusPageIndex

    /** The focused page of the book (the first before any page was focused). */
    val selectedPage: PageModel
        get() = preview!!.pages.let { pages -> pages.firstOrNull { it.index == focusPageIndex } ?: pages.first() }

    /** A page index to scroll to once the pages are shown, set by a screen before it opens. */
    var pendingFocusPageIndex: Int? = null

    private val _pageSelected = MutableLiveData<ViewEvent<Int>>()
    /** A page (by index) was chosen in the preview to be edited. */
    val pageSelected: LiveData<ViewEvent<Int>> get() = _pageSelected

    private val lastUpdate: Long get() = preview?.lastUpdate ?: 0L

    /** The frames the user selected on the pages, in the order they were selected. */
    var selectedFrames: List<SelectedFrame> = emptyList()
        private set(value) {
            field = value
            refreshActions()
        }

    /** A selected frame and the page it stands on. */
    data class SelectedFrame(val frame: Page.Frame, val page: PageModel)

    /** The focused page index, each time it changes (the background colour sheet follows it). */
    val focusedPageChanges: LiveData<Int?> get() = focusedIndex

    val isLoading: LiveData<Boolean> get() = loading

    /** The key under which this book's recently used colour combinations are kept. */
    val recentColorsKey: Int get() = orderArticleId

    /** Counts the background colours tried (suggested or custom). */
    val backgroundColorTracker: BookPreviewAnalytics get() = analytics

    private val _colorsResetEvent = MutableLiveData<ViewEvent<Unit>>()
    /** A page colour change was refused: the picker shows the page's own colours again. */
    val colorsResetEvent: LiveData<ViewEvent<Unit>> get() = _colorsResetEvent

    /** Colours the focused page, and its facing page too when [copyToOppositePage]. */
    fun updateElement(backgroundColor: Int, foregroundColor: Int, copyToOppositePage: Boolean) =
        postPageColors(focusPageIndex ?: 0, backgroundColor, foregroundColor, copyToOppositePage)

    /** Colours the page at [pageIndex] alone. */
    fun updatePages(backgroundColor: Int, foregroundColor: Int, pageIndex: Int) =
        postPageColors(pageIndex, backgroundColor, foregroundColor, false)

    private fun postPageColors(pageIndex: Int, backgroundColor: Int, foregroundColor: Int, copyToOppositePage: Boolean) = viewModelScope.launch {
        _loading.value = true
        val result = printApi.postPageColors(orderArticleId, ArticlePageColorRequest(lastUpdate, pageIndex, backgroundColor, foregroundColor, copyToOppositePage))
        if (result is TypedResult.Failure) _colorsResetEvent.value = ViewEvent(Unit)
        showPageUpdate(result)
        _loading.value = false
    }

    /** The selected frames a drag moves, from its start to its end; null while no drag runs. */
    var movingFrames: List<SelectedFrame>? = null
        private set

    fun startDrag() {
        movingFrames = selectedFrames
        _vibrateEvent.value = ViewEvent(Unit)
    }

    fun resetDrag() {
        movingFrames = null
    }

    /** Whether the next border style choice asks for this page or every page; only the first asks. */
    var askBorderDecision = true

    /** Gives the focused page the border style. */
    fun setBorderStyle(borderStyleType: BorderStyleType) = pageUpdate {
        printApi.postBorderStyle(orderArticleId, PageBorderState(lastUpdate, focusPageIndex ?: 0, borderStyleType.id))
    }

    /** Gives every content page the border style, one page after another. */
    fun setBorderStyleForAll(borderStyleType: BorderStyleType) = viewModelScope.launch {
        _loading.value = true
        for (index in preview?.pages.orEmpty().filter { it.isContent() }.map { it.index }) {
            val result = printApi.postBorderStyle(orderArticleId, PageBorderState(lastUpdate, index, borderStyleType.id))
            showPageUpdate(result)
            if (result is TypedResult.Failure) break
        }
        analytics.countBookLayoutBordersToggled++
        _loading.value = false
    }

    private val _themesState = MutableStateFlow<UiState<BookThemeResponse>>(UiState.Content())
    /** The book's themes, the applied one marked, as last loaded. */
    val themesState: StateFlow<UiState<BookThemeResponse>> get() = _themesState

    private val _eventFlow = MutableSharedFlow<ViewEvent<Unit>>(extraBufferCapacity = 1)
    /** A theme was applied: the themes sheets close. */
    val eventFlow: SharedFlow<ViewEvent<Unit>> get() = _eventFlow

    fun fetchThemes(): Job = viewModelScope.launch {
        _themesState.value = UiState.Content()
        _themesState.value = when (val result = printApi.getThemes(orderArticleId)) {
            is TypedResult.Success -> UiState.Loaded(result.value)
            is TypedResult.Failure -> UiState.Error<BookThemeResponse>(result.error, retry = { fetchThemes() })
        }
    }

    /** Applies the theme to every page; the pages are laid out again with it. */
    fun selectTheme(themeId: String) = viewModelScope.launch {
        _loading.value = true
        when (val result = printApi.applyTheme(orderArticleId, BookApplyThemeRequest(themeId))) {
            is TypedResult.Success -> {
                _themesState.value = UiState.Loaded(result.value)
                _eventFlow.tryEmit(ViewEvent(Unit))
                preview = null
                showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(0L)))
            }
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    fun loadCover() = viewModelScope.launch {
        _loading.value = true
        when (val result = printApi.getArticleCover(orderArticleId)) {
            is TypedResult.Success -> showCover(result.value)
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    /** Saves [title] on the cover, keeping its other settings, and confirms it. */
    fun updateCoverTitle(title: String) = viewModelScope.launch {
        _borderState.value = true
        _loading.value = true
        val request = bookContent.coverContent.copy(title = title)
        val saved = printApi.postArticleCover(orderArticleId, request)
        val confirmed = if (saved is TypedResult.Success) {
            showCover(saved.value)
            printApi.postArticleConfirmTitle(orderArticleId, EmptyRequest())
        } else saved
        when (confirmed) {
            is TypedResult.Success -> _titleConfirmed.value = ViewEvent(Unit)
            is TypedResult.Failure -> _errors.value = ViewEvent(confirmed.error)
        }
        _loading.value = false
        _borderState.value = false
    }

    private fun showCover(response: ArticleCoverResponse) {
        response.cover?.let { cover = it }
        bookContent = response.config
        _backgroundState.value = response
    }

    /**
     * Loads the pages changed since the last update (all of them the first time) and, once, the
     * book's shapes.
     */
    fun fetchBookPreview(): Job = viewModelScope.launch {
        _loading.value = true
        if (shapes == null && ::bookContent.isInitialized) {
            loadMapStyles()
            when (val result = printApi.postArticleChangeProduct(orderArticleId, ProductRequest(bookContent.productId))) {
                is TypedResult.Success -> shapes = result.value
                is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
            }
        }
        showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(lastUpdate)))
        _loading.value = false
    }

    /** Merges a page update into the book's pages; an update that leaves a gap reloads them all. */
    fun processPreviewResponse(response: PageUpdateResponse) {
        val merged = BookPreview.applyPageUpdate(preview, response)
        if (merged == null) {
            preview = null
            fetchBookPreview()
            return
        }
        preview = merged
        maxElements = response.elementsLeft
        response.focusPageIndex?.let { _focusedIndex.value = it }
        publishPreview()
    }

    private fun publishPreview() {
        val book = preview ?: return
        val selection = shapes ?: return
        val versions = book.availableVersions.map { it.version }
        val settings = BookPreviewMainSettings(bookContent.theme, showInscription = book.inscriptionIndex == null)
        val state = BookShapeAndPreview(
            selection.products,
            selection.selectedProduct,
            book,
            undoEnabled = versions.any { it < book.currentVersion },
            redoEnabled = versions.any { it > book.currentVersion },
            settings,
        )
        analytics.setShapeAndPreview(state)
        _previewState.value = UiState.Loaded(state)
        _pageFlow.value = book.pages.getOrNull(focusPageIndex ?: -1)
        refreshActions()
    }

    private fun showPageUpdate(result: TypedResult<PageUpdateResponse, TalretorError>) {
        when (result) {
            is TypedResult.Success -> processPreviewResponse(result.value)
            is TypedResult.Failure -> {
                _errors.value = ViewEvent(result.error)
                _previewState.value = UiState.Error(result.error, _previewState.value?.data)
            }
        }
    }

    fun setFocusIndex(index: Int) {
        if (_focusedIndex.value != index) _focusedIndex.value = index
        refreshActions()
    }

    fun focusPage(index: Int) = setFocusIndex(index)

    /** Focuses the page and asks for it to be edited. */
    fun selectPage(index: Int) {
        setFocusIndex(index)
        _pageSelected.value = ViewEvent(index)
    }

    /** Saves [title] on the cover, keeping its other settings, and reloads the changed pages. */
    fun setCoverTitle(title: String) = updateCover {
        analytics.titleHasChanged = true
        it.copy(title = title)
    }

    fun changeCoverFont(fontId: String) = updateCover { it.copy(fontId = fontId) }

    fun updateCoverAlignment(alignment: Int) = updateCover { it.copy(alignment = alignment) }

    fun updateCoverSize(size: Double) = updateCover { it.copy(fontSize = size) }

    fun updateCoverColor(colors: RGBColorCombination) = updateCover {
        it.copy(color = colors.foregroundRGBColor.value, backgroundColor = colors.backgroundRGBColor.value)
    }

    /** Lets the backend pick other cover settings. */
    fun shuffleCover() = saveCover { printApi.shuffleArticleCover(orderArticleId, EmptyRequest()) }

    private fun updateCover(change: (CoverConfiguration) -> CoverConfiguration) =
        saveCover { printApi.postArticleCover(orderArticleId, change(bookContent.coverContent)) }

    private fun saveCover(call: suspend () -> TypedResult<ArticleCoverResponse, TalretorError>) = viewModelScope.launch {
        _loading.value = true
        when (val saved = call()) {
            is TypedResult.Success -> {
                showCover(saved.value)
                showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(lastUpdate)))
            }
            is TypedResult.Failure -> _errors.value = ViewEvent(saved.error)
        }
        _loading.value = false
    }

    fun setInscription(text: String) = pageUpdate {
        printApi.postArticleInscription(orderArticleId, InscriptionRequest(lastUpdate, text))
    }

    /** Gives the focused page the layout picked for it in the layout picker. */
    fun pickLayout(layoutId: Int) = pageUpdate {
        printApi.postLayout(orderArticleId, focusPageIndex ?: 0, LayoutPickerRequest(layoutId, lastUpdate))
    }

    /** Saves a special page as its screen hands it over; the inscription is saved with its text. */
    fun applySpecialPage(page: PageState) {
        if (page is PageState.Inscription) setInscription(page.updatedText)
    }

    /** Adds the elements with these ids to the page at [pageIndex]. */
    fun addElement(elementIds: List<Int>, pageIndex: Int) = addElementsAt(elementIds, pageIndex, false)

    fun addElementsAt(elementIds: List<Int>, pageIndex: Int, asNewPage: Boolean) = pageUpdate {
        printApi.postInsertElements(orderArticleId, ElementInsertRequest(lastUpdate, elementIds, pageIndex, asNewPage))
    }

    /** Adds an empty page on the [side] of the focused page. */
    fun addBlankPage(side: Side) = pageUpdate {
        printApi.addBlankPage(orderArticleId, PageSideState(lastUpdate, focusPageIndex ?: 0, side))
    }

    /** Removes the focused page. */
    fun removePage() = pageUpdate { printApi.deletePage(orderArticleId, focusPageIndex ?: 0) }

    fun setDateVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.DATE, visible)

    fun setMapVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.MAP, visible)

    fun setStatsVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.STATS, visible)

    fun setStampVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.STAMP, visible)

    fun setProfilePicturesVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.PROFILE_PICTURES, visible)

    fun setOverviewStatsVisible(visible: Boolean) = setContentVisible(ContentSelection.ContentKey.OVERVIEW_STATS, visible)

    /** Shows or hides one kind of content in the whole book, and reloads the changed pages. */
    private fun setContentVisible(key: ContentSelection.ContentKey, visible: Boolean) = viewModelScope.launch {
        _loading.value = true
        val selection = bookContent.copyUpdatingContentSelection(key, visible).contentSelection
        when (val saved = printApi.postArticleSettings(orderArticleId, BookSettingsRequest(contentSelection = selection))) {
            is TypedResult.Success -> {
                bookContent = saved.value.config
                showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(lastUpdate)))
            }
            is TypedResult.Failure -> _errors.value = ViewEvent(saved.error)
        }
        _loading.value = false
    }

    /** Selects [frame] of [page], or takes it out of the selection; true when it was selected before. */
    fun toggleFrame(frame: Page.Frame, page: PageModel): Boolean {
        val selected = SelectedFrame(frame, page)
        val wasSelected = selected in selectedFrames
        selectedFrames = if (wasSelected) selectedFrames - selected else selectedFrames + selected
        return wasSelected
    }

    fun clearSelection() {
        selectedFrames = emptyList()
    }

    /** Takes the selected elements out of the book; they stay among its removed elements. */
    fun deleteSelectedElements() {
        val guids = selectedFrames.map { it.frame.guid }
        if (guids.isEmpty()) return
        clearSelection()
        pageUpdate { printApi.postDeleteElements(orderArticleId, PicturesRequest(lastUpdate, guids)) }
    }

    /** Takes the photos (frame guids) out of the book; they can be restored from the removed elements. */
    fun excludeFrames(guids: List<String>) = pageUpdate {
        printApi.postDeleteElements(orderArticleId, PicturesRequest(lastUpdate, guids))
    }

    /** Gives the selected photo a page of its own. */
    fun addFullScreenElement() {
        val guids = selectedFrames.map { it.frame.guid }
        if (guids.isEmpty()) return
        clearSelection()
        pageUpdate { printApi.postArticleAddLargePictures(orderArticleId, ArticlePicturesRequest(lastUpdate, guids)) }
    }

    /** Puts the selected full page photo back beside the other photos. */
    fun removeFullScreenElement() {
        val guids = selectedFrames.map { it.frame.guid }
        if (guids.isEmpty()) return
        clearSelection()
        removeFullScreen(guids)
    }

    fun removeFullScreen(guids: List<String>) = pageUpdate {
        printApi.postArticleRemoveLargePictures(orderArticleId, ArticlePicturesRequest(lastUpdate, guids))
    }

    /** Puts a removed element back into the book. */
    fun restoreElement(element: PageUpdateResponse.DeletedElement) = pageUpdate {
        printApi.postRestoreElements(orderArticleId, RestoreElementsRequest(lastUpdate, listOf(element.guid), null))
    }

    /** Swaps two elements (by id) between their places. */
    fun swapImages(elementIds: Pair<Int, Int>) = pageUpdate {
        printApi.swapElements(orderArticleId, ElementIdsRequest.createRequest(lastUpdate, elementIds))
    }

    /** Moves an element to the point ([x], [y]) of its page, in fractions of the page. */
    fun placeElementRelative(elementId: Int, x: Float, y: Float) = pageUpdate {
        printApi.postElementRelativePositionInPage(orderArticleId, ElementPositionUpdateRequest(lastUpdate, elementId, x.toDouble(), y.toDouble()))
    }

    /** Loads the element with [elementId] and hands it to [onLoaded], for an editor to open. */
    fun editElement(elementId: Int, onLoaded: (Element) -> Unit) = viewModelScope.launch {
        _loading.value = true
        when (val result = printApi.getArticleElement(orderArticleId, elementId)) {
            is TypedResult.Success -> onLoaded(result.value.element)
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    /** Saves the edited [element] in place of the element with [elementId]. */
    fun replaceElement(element: Element, elementId: Int) = pageUpdate {
        printApi.postArticleElement(orderArticleId, elementId, ElementUpdate(lastUpdate, element))
    }

    /** Gives the book another shape; the pages are laid out again for it. */
    fun changeShape(productId: String) = viewModelScope.launch {
        _loading.value = true
        when (val result = printApi.postArticleChangeProduct(orderArticleId, ProductRequest(productId))) {
            is TypedResult.Success -> {
                shapes = result.value
                analytics.sizeShapeChangedCount++
                preview = null
                showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(0L)))
            }
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    /** Goes back to the book's version before the current one. */
    fun undo() = changeVersion(-1)

    fun redo() = changeVersion(1)

    private fun changeVersion(step: Int) = viewModelScope.launch {
        val book = preview ?: return@launch
        val versions = book.availableVersions.map { it.version }.sorted()
        val target = if (step < 0) versions.lastOrNull { it < book.currentVersion } else versions.firstOrNull { it > book.currentVersion }
        target ?: return@launch
        _loading.value = true
        when (val result = printApi.changeVersion(orderArticleId, ChangeVersionRequest(target, book.lastUpdate))) {
            is TypedResult.Success -> {
                bookContent = result.value.config
                preview = null
                showPageUpdate(printApi.postArticlePreview(orderArticleId, ArticlePreviewRequest(0L)))
            }
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    private fun pageUpdate(call: suspend () -> TypedResult<PageUpdateResponse, TalretorError>) = viewModelScope.launch {
        _loading.value = true
        showPageUpdate(call())
        _loading.value = false
    }

    // The page editor (BookDetailsFragment and its sheets)

    /** The editor's top bar: the book's title and whether a change is being saved. */
    data class TopBarState(val title: String, val isLoading: Boolean)

    /** The book's pages as the editor shows them, the page that sets their size and the removed elements. */
    data class PagesContent(val pages: List<PageModel>, val pageSize: PageModel, val excludedElements: List<PageUpdateResponse.DeletedElement>)

    /** The editor's pages; the primary action goes back to the version before, the secondary one forward again. */
    data class PagesState(val content: PagesContent?, val primaryActionEnabled: Boolean, val secondaryActionEnabled: Boolean)

    /** What the editor offers for the focused page and the selected frames, and the hint for a page it can't edit. */
    data class ActionsState(val page: PageModel?, val selectedFrames: List<SelectedFrame>, val hintRes: Int?, val dismissExcludedSheet: Unit?, val isMapStyleVisible: Boolean)

    val topBarState: StateFlow<TopBarState> = _loading.asFlow()
        .map { TopBarState(if (::bookContent.isInitialized) bookContent.coverContent.title else "", it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TopBarState("", false))

    val pagesState: LiveData<UiState<PagesState>> = _previewState.map { state ->
        val book = state.data
        val preview = book?.bookPreview
        val content = preview?.let { PagesContent(it.pages, it.referencePage, it.hiddenElements) }
        UiState.Loaded(PagesState(content, book?.undoEnabled == true, book?.redoEnabled == true))
    }

    private val _actionsState = MutableLiveData<ActionsState>()
    val actionsState: LiveData<ActionsState> get() = _actionsState

    private val _pageChangedEvent = MutableLiveData<ViewEvent<Int>>()
    val pageChangedEvent: LiveData<ViewEvent<Int>> get() = _pageChangedEvent

    private val _vibrateEvent = MutableLiveData<ViewEvent<Unit>>()
    val vibrateEvent: LiveData<ViewEvent<Unit>> get() = _vibrateEvent

    private val _pageFlow = MutableStateFlow<PageModel?>(null)
    /** The focused page, for the background colour sheet. */
    val pageFlow: StateFlow<PageModel?> get() = _pageFlow

    private val _mapStyles = MutableLiveData<List<MapStyle>>(emptyList())
    val mapStyles: LiveData<List<MapStyle>> get() = _mapStyles

    /** The most elements a pick may add to the book: as many as it still takes, by the last page update. */
    var maxElements: Int = 0
        private set

    private fun refreshActions() {
        val page = preview?.pages?.getOrNull(focusPageIndex ?: -1)
        _pageFlow.value = page
        val hint = if (page != null && (page.isSpine || page.isEmptyProduction)) printui.R.string.book_detail_page_not_editable else null
        _actionsState.value = ActionsState(page, selectedFrames, hint, null, false)
    }

    fun onPrimaryAction() = undo()

    fun onSecondaryAction() = redo()

    /** Leaving the editor drops the selection. */
    fun onBackPressed() = clearSelection()

    /** The book's settings, asked without a change, give the map styles; a new map takes the first. */
    private suspend fun loadMapStyles() {
        val result = printApi.postArticleSettings(orderArticleId, BookSettingsRequest())
        if (result is TypedResult.Success) _mapStyles.value = result.value.mapStyles
    }

    /** Puts [mapStyle] first (a new map takes it) and gives it to the selected maps. */
    fun selectMapStyle(mapStyle: MapStyle) {
        _mapStyles.value = listOf(mapStyle) + (_mapStyles.value.orEmpty() - mapStyle)
        val maps = selectedFrames.filter { it.frame.isMap }.mapNotNull { it.frame.elementId }
        if (maps.isNotEmpty()) pageUpdate { printApi.updateMapsStyle(orderArticleId, ChangeMapStyleRequest(maps, mapStyle.mapStyleKey, lastUpdate)) }
    }

    /** Takes [pictures] (guids) as the cover's photos. */
    fun setCoverPictures(pictures: List<String>) = updateCover { it.copy(pictures = pictures) }

    /** Loads the photos a cover may take, and hands them with the cover's own to [onLoaded]. */
    fun loadCoverPictures(onLoaded: (List<ArticlePictureItem>, List<String>, MaxElementCount) -> Unit) = viewModelScope.launch {
        when (val result = printApi.getArticleCoverPictures(orderArticleId)) {
            is TypedResult.Success -> onLoaded(result.value.pictures, bookContent.coverContent.pictures, MaxElementCount.Limited(result.value.maxCoverPictureCount, false))
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
    }

    /** Loads the focused special page's photos and hands them to [onLoaded]. */
    fun loadSpecialPagePictures(onLoaded: (List<ArticlePictureItem>, List<String>, MaxElementCount) -> Unit) = viewModelScope.launch {
        when (val result = printApi.getSpecialPagePhotos(orderArticleId, focusPageIndex ?: 0)) {
            is TypedResult.Success -> onLoaded(
                result.value.availableGuids.map { ArticlePictureItem(it, true) },
                result.value.selectedGuids,
                MaxElementCount.Limited(result.value.maxNumberOfGuidsPossible, false)
            )
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
    }

    fun setSpecialPagePictures(pictures: List<String>) = pageUpdate {
        printApi.updateSpecialPagePhotos(orderArticleId, focusPageIndex ?: 0, SpecialPagePictureUpdateRequest(pictures, lastUpdate))
    }

    fun loadSpecialPageTitle(onLoaded: (String) -> Unit) = viewModelScope.launch {
        when (val result = printApi.getSpecialPageTitle(orderArticleId, focusPageIndex ?: 0)) {
            is TypedResult.Success -> onLoaded(result.value.title)
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
    }

    fun setSpecialPageTitle(title: String) = pageUpdate {
        printApi.updateSpecialPageTitle(orderArticleId, focusPageIndex ?: 0, AldaVelUpdateTitleRequest(title, lastUpdate))
    }

    /** Shuffles the focused special page's photos. */
    fun shufflePages() = pageUpdate {
        printApi.shuffleSpecialPage(orderArticleId, focusPageIndex ?: 0, ArticlePreviewRequest(lastUpdate))
    }

    /** Loads the focused page's title suggestions for a date or title element and hands them to [onLoaded]. */
    fun loadSuggestions(onLoaded: (List<SmartTitle>) -> Unit) = viewModelScope.launch {
        when (val result = printApi.getTitleSuggestions(orderArticleId, focusPageIndex ?: 0)) {
            is TypedResult.Success -> onLoaded(result.value.smartTitles)
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
    }

    /** Puts [picture] in place of the selected photo; [onReplaced] gets the old and the new guid. */
    fun replacePhoto(picture: Picture, onReplaced: ((String, String) -> Unit)?) {
        val selected = selectedFrames.firstOrNull() ?: return
        val elementId = selected.frame.elementId ?: return
        val element = imageElementsHelper.saveElements(listOf(ArticleElement.Image(picture, null)), UploadingPicture.ResolutionType.ENTRY).first()
        (element as? Element.ImageElement)?.let { onReplaced?.invoke(selected.frame.guid, it.guid) }
        clearSelection()
        replaceElement(element, elementId)
    }

    /** The picked photos and elements as the book's elements. */
    fun toElements(protoElements: List<Any?>): List<Element> =
        imageElementsHelper.saveElements(protoElements.filterIsInstance<ArticleElement>(), UploadingPicture.ResolutionType.ENTRY)

    /** Adds [elements] on the focused page ([placeHere]) or where their dates put them. */
    fun addElements(elements: List<Element>, placeHere: Boolean) = pageUpdate {
        printApi.postArticleAddElements(orderArticleId, ElementsRequest(lastUpdate, elements, if (placeHere) focusPageIndex else null))
    }

    /** Moves the selected frames to the focused page. */
    fun moveSelectedFrames() {
        val ids = selectedFrames.mapNotNull { it.frame.elementId }
        if (ids.isEmpty()) return
        clearSelection()
        addElementsAt(ids, focusPageIndex ?: 0, false)
    }

    suspend fun onDragDone() {
        resetDrag()
        clearSelection()
    }

    /**
     * The graphics screens (a foreground graphic to place, more background graphics) stay out of
     * this editor, so these open nothing; the editor offers no button that reaches them.
     */
    fun addGraphic(event: EditorEvent.Navigation.ForegroundGraphic) = Unit

    fun sendSecondaryEvent() = Unit

    fun showGraphicElements(type: GraphicElementsBottomSheetFragment.Type) = Unit

    /** Gives the focused page the background graphic (none with null). */
    fun updateBackgroundGraphic(graphicElement: GraphicElementModel?) = pageUpdate {
        printApi.postBackgroundGraphic(orderArticleId, BackgroundGraphicElementRequest(lastUpdate, focusPageIndex ?: 0, graphicElement?.assetId))
    }

    fun onBackgroundColorSheetOpened() {
        clearSelection()
    }

    /** Colours for the pages: their own, then each page's colours swapped, as two groups. */
    fun suggestBackgroundColors(left: PageModel?, right: PageModel?): List<List<RGBColorCombination>> {
        val pages = listOfNotNull(left, right)
        val own = pages.map { RGBColorCombination(RGBColor(it.backgroundColor), RGBColor(it.foregroundColor)) }.distinct()
        return listOf(own, own.map { RGBColorCombination(it.foregroundRGBColor, it.backgroundRGBColor) })
    }
}
