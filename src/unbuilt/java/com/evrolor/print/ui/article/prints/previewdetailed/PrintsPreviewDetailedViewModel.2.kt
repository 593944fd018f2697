/*
 * Drives a detailed print preview: it turns the repository's prints state into pages paired with
 * their products, works out which print is focused, and derives from that the focused page, its
 * index, neighbour flags, summary info and colour suggestions. The focused print id lives in the
 * repository's focusedPrintId and is mirrored into the SavedStateHandle, and init restores it from
 * there. Everything focused fans out from focusedIndexPageAndProduct, which turns that id into an
 * index and page. User actions read the focused page, call the repository in viewModelScope, and
 * report prompts and failures by setting actionFlow to a new Event.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import android.graphics.Rect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import colorutils.defaultColorPair
import colorutils.toColorInt
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.PrintProduct
import crop.CropCache
import crop.CropInfo
import dominantcolors.DominantColorExtractor
import errors.ErrorDisplayable
import events.ApiResult
import events.Event
import imaging.ImageUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logDebug
import palette.ColorMatcher
import palette.ColorPair
import palette.ColorScheme
import polaroid.PolaroidEditState
import preview.PrintPreviewInfo
import preview.PrintPreviewItem
import prints.PrintsRepository
import prints.PrintsSummary
import upload.ImageElementsHelper
import upload.ImageUploader

/**
 * ioDispatcher runs the bitmap loads of both colour-suggestion flows and the picture saves in the
 * two photo-replacing methods.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PrintsPreviewDetailedViewModel(
        private val handle: SavedStateHandle,
        val printsRepository: PrintsRepository,
        private val imageUpload: ImageUploader,
        private var imageElementsHelper: ImageElementsHelper<UploadingPicture>,
        private val imageUtil: ImageUtil,
        private val cropCache: CropCache,
        val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Pairs each page with the product whose formatId matches the page's, e.g. products with
     * formats 10x15 and 13x18 and pages in 13x18 then 10x15 give (page0, 13x18 product), (page1,
     * 10x15 product); a page whose format has no product makes first throw NoSuchElementException.
     * Holds Loading(null) until the repository emits.
     */
    val pageListState: StateFlow<UiState<List<PrintPreviewItem>>> = printsRepository.printsState
        .map { printsStateValue ->
            printsStateValue.map { (products, pages) ->
                pages.map { page -> PrintPreviewItem(page, products.first { it.formatId == page.print.formatId }) }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading(null))

    /**
     * Throws when the focused page has no value, so it is only called from actions on shown
     * content; getFocusedPageAndProductWaitingIfNeeded is the suspending alternative that waits
     * instead.
     */
    fun currentPageDetails(): PrintPreviewItem {
        return pageState.value.value ?: throw IllegalStateException("Expected there was loaded content")
    }

    // Falls back to the last selected index when the focused print is no longer in the list
    private val focusedIndexPageAndProduct: StateFlow<UiState<Pair<Int, PrintPreviewItem>>> = combine(
            pageListState,
            printsRepository.focusedPrintId.filterNotNull()
    )
    { printsState, printId ->
        if (printsState.value?.isEmpty() == true) UiState.Loading(null) else printsState.map { printPages ->
            val foundIndex = printPages.indexOfFirst { it.details.print.printId == printId }.takeIf { it != -1 }
            // The focused print is gone, for example after a deletion: the page at the index shown
            // before takes its place, clamped to the new last index, and its id becomes the focus,
            // which makes combine run again and find it. With 5 pages, index 4 shown and that
            // print deleted, 4 pages remain and coerceAtMost(3) gives 3; with no earlier index,
            // page 0.
            val index = if (foundIndex == null) {
                val fallbackIndex = selectedPageNumber.value?.coerceAtMost(printPages.lastIndex) ?: 0
                setFocusedPrintId(printPages[fallbackIndex].details.print.printId)
                fallbackIndex
            } else {
                foundIndex
            }
            val focused = printPages[index]
            // Every resolved focus is also passed to the repository's printSelection, so it
            // follows swipes and fallbacks alike.
            printsRepository.printSelection.select(focused.details.print.printId)
            Pair(index, focused)
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading(null))

    // Waits until the focused page has finished loading
    suspend fun getFocusedPageAndProductWaitingIfNeeded(): PrintPreviewItem? {
        // Loading the repository is not enough: pageState is derived through
        // focusedIndexPageAndProduct and may still read as loading, so it is polled every 100 ms
        // until it leaves that state.
        printsRepository.awaitLoaded()
        while (pageState.value.isLoading()) {
            delay(100)
        }
        return pageState.value.value
    }

    /**
     * Drops the index and keeps only the focused page, in the state of the list.
     */
    val pageState: StateFlow<UiState<PrintPreviewItem>> = focusedIndexPageAndProduct.map { state ->
        state.map { it.second }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading(null))

    /**
     * Null while the list is loading, empty or has failed.
     */
    val selectedPageNumber: StateFlow<Int?> = focusedIndexPageAndProduct.map {
        // Also read by the fallback in focusedIndexPageAndProduct, where it still holds the index
        // shown before the list changed.
        it.value?.first
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The product half of the repository state; it stays empty until loaded, which
     * onChangeSizeClicked treats as not ready.
     */
    val productListState: StateFlow<List<PrintProduct>> = printsRepository.printsState.map {
        it.value?.first ?: emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * True while the repository state is loading, starting as true.
     */
    val polaroidState: StateFlow<Boolean> = printsRepository.printsState
        .map { it.isLoading() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * printsSummary is a getter read when focus emits, so a change of the summary alone emits
     * nothing here.
     */
    val previewInfoState: StateFlow<PrintPreviewInfo?> = focusedIndexPageAndProduct
        .map { it.value?.second }
        .map { focused -> focused?.let { PrintPreviewInfo(it, printsSummary) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Reset to a default PolaroidEditState each time focus emits, by listenForActionChanges.
     */
    private val polaroidEditState = MutableStateFlow(PolaroidEditState())

    val polaroidEditStateFlow: StateFlow<PolaroidEditState> = polaroidEditState.asStateFlow()
    /**
     * True when a page comes before the focused one: index 0 gives false, index 2 gives true.
     * filterNotNull keeps the last answer while nothing is focused.
     */
    val hasItemsFlow: StateFlow<Boolean> = selectedPageNumber.filterNotNull().map {
        it > 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * True when a page comes after the focused one: with 4 pages, index 3 gives 3 < 3, false, and
     * index 2 gives true.
     */
    val printStateFlow: StateFlow<Boolean> = combine(
            pageListState.map { it.value?.size }.filterNotNull(),
            selectedPageNumber.filterNotNull()
    ) { pageCount, index ->
        index < pageCount - 1
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // This overwrites whatever id the shared repository held, with null when nothing was
        // stored; focusedIndexPageAndProduct drops null ids, so nothing is focused until an id is
        // set.
        printsRepository.focusedPrintId.value = getStoredFocusedPrintId()
        listenForActionChanges()

        logDebug("PrintsPreviewDetailedVM", "init ${System.identityHashCode(this)}")
    }

    private fun listenForActionChanges() {
        // collectLatest on IO: each new focus, including a fallback after deletion, clears the
        // edit state.
        viewModelScope.launch(Dispatchers.IO) {
            focusedIndexPageAndProduct.collectLatest {
                polaroidEditState.value = PolaroidEditState()
            }
        }
    }

    /**
     * Read from the repository on every access.
     */
    val printsSummary: PrintsSummary
        get() = printsRepository.summary

    /**
     * Each read of this getter builds a new lazily started flow pairing the focused page's border
     * colour pair with the suggestions; until both have a value it shows defaultColorPair and two
     * empty lists.
     */
    val borderColorState: StateFlow<Pair<ColorPair, List<List<ColorPair>>>>
        get() = combine(
                pageState.map { it.value?.borderColorPair }.filterNotNull(),
                dominantBorderColorCombinations
        ) { selected, combinations -> Pair(selected, combinations) }
            .stateIn(
                    viewModelScope,
                    SharingStarted.Lazily,
                    Pair(defaultColorPair(), listOf<List<ColorPair>>(emptyList(), emptyList()))
            )

    /**
     * Same as borderColorState, for the text colour pair and the text-tone suggestions.
     */
    val textColorState: StateFlow<Pair<ColorPair, List<List<ColorPair>>>>
        get() = combine(
                pageState.map { it.value?.textColorPair }.filterNotNull(),
                dominantTextColorCombinations
        ) { selected, combinations -> Pair(selected, combinations) }
            .stateIn(
                    viewModelScope,
                    SharingStarted.Lazily,
                    Pair(defaultColorPair(), listOf<List<ColorPair>>(emptyList(), emptyList()))
            )

    /**
     * Each of these five calls posts its action the same way as every other: actionFlow gets a new
     * Event holding it, which the screen reads through actions.
     */
    fun showLoading() {
        actionFlow.value = Event(PreviewAction.Loading)
    }

    fun showError() {
        actionFlow.value = Event(PreviewAction.Error)
    }

    fun onCloseClicked() {
        actionFlow.value = Event(PreviewAction.Close)
    }

    fun showEmpty() {
        actionFlow.value = Event(PreviewAction.Empty)
    }

    fun onClosed() {
        actionFlow.value = Event(PreviewAction.Closed)
    }

    /**
     * The picker offers every format except the focused print's: with 10x15, 13x18 and 20x30
     * loaded and 13x18 focused, it gets 10x15 and 20x30.
     */
    fun onChangeSizeClicked() {
        val products = productListState.value
        if (products.isEmpty()) {
            throw IllegalStateException("Clicked change size before products are loaded")
        } else {
            val options = currentPageDetails().product.formatId
            val filteredProducts = products.filter { it -> it.formatId != options }

            actionFlow.value = Event(PreviewAction.PresentChangeSizePicker(filteredProducts))
        }
    }

    fun onEditTextClicked() {
        actionFlow.value = Event(PreviewAction.PresentEditText(currentPageDetails().details.print.text))
    }

    /**
     * A null result posts NoOp; success posts nothing, and if printsState then drops the print,
     * the fallback in focusedIndexPageAndProduct moves focus to a neighbour.
     */
    fun onConfirmedDeleteSelected() {
        viewModelScope.launch {
            val printId = currentPageDetails().details.print.printId
            when (val restAction = printsRepository.deletePrint(printId)) {
                null -> {
                    actionFlow.value = Event(PreviewAction.NoOp)
                }

                is ApiResult.ApiError -> {
                    actionFlow.value = Event(PreviewAction.ShowError(restAction.value))
                }

                is ApiResult.ApiSuccess -> Unit
            }
        }
    }

    /**
     * Only asks for confirmation when more than one page exists; with a single page NoOp is
     * posted, so this path never deletes the last print. Throws when the list has no value.
     */
    fun onDeleteSelected() {
        val printPages = pageListState.value.value ?: throw IllegalStateException()
        if (printPages.size > 1) {
            actionFlow.value = Event(PreviewAction.Prompt)
        } else {
            actionFlow.value = Event(PreviewAction.NoOp)
        }
    }

    /**
     * On success the returned value, converted with toInt, is taken as the page index of the copy
     * and focused through onPageSelected.
     */
    fun onDuplicate(textId: String?) {
        viewModelScope.launch {
            val apiAction = printsRepository.duplicatePrint(currentPageDetails().details.print.printId, textId)
            when (apiAction) {
                is ApiResult.ApiSuccess -> {
                    onPageSelected(apiAction.value.toInt())
                }

                is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
            }
        }
    }

    /**
     * An index past the end focuses the last page (7 on 5 pages gives 4); a negative index or an
     * empty list throws when indexing.
     */
    fun onPageSelected(index: Int) {
        val printPages = pageListState.value.value ?: throw IllegalStateException()
        val indexCoerced = index.coerceAtMost(printPages.lastIndex)
        setFocusedPrintId(printPages[indexCoerced].details.print.printId)
    }

    /**
     * The repository's result is not inspected and no action is posted.
     */
    fun onAddToCartClicked() {
        val current = currentPageDetails()
        viewModelScope.launch {
            printsRepository.addToCart(current.details.print.printId)
        }
    }

    /**
     * A quantity of 0 goes through onDeleteSelected instead, so 0 is never sent to updatePrint and
     * the last print stays.
     */
    fun onChangeQuantity(value: Int) {
        if (value == 0) {
            onDeleteSelected()
        } else {
            viewModelScope.launch {
                val apiAction = printsRepository.updatePrint(
                        printId = currentPageDetails().details.print.printId,
                        quantity = value
                )
                when (apiAction) {
                    is ApiResult.ApiSuccess -> Unit
                    is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
                }
            }
        }
    }

    /**
     * The focused id is read with !!, so a null id throws inside the coroutine. The pair's
     * background goes to the backside argument and its foreground to borderColor, each flagged
     * with isDominantColor; onSuccess runs only on success.
     */
    fun changeColor(colorCombination: ColorPair, isDominantColor: Boolean, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            val printId = printsRepository.focusedPrintId.value!!
            val backside = Pair(toColorInt(colorCombination.background), isDominantColor)
            val foreground = Pair(toColorInt(colorCombination.foreground), isDominantColor)
            val apiAction = printsRepository.updatePrint(
                    printId = printId,
                    borderColor = foreground,
                    backside = backside
            )
            when (apiAction) {
                is ApiResult.ApiSuccess -> onSuccess()
                is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
            }
        }
    }

    fun changeProduct(productId: String) {
        viewModelScope.launch {
            val apiAction = printsRepository.updatePrint(
                    printId = currentPageDetails().details.print.printId,
                    productId = productId
            )
            when (apiAction) {
                is ApiResult.ApiSuccess -> Unit
                is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
            }
        }
    }

    /**
     * Unlike the other edits, this waits for a loaded focused page and sends nothing when there is
     * none.
     */
    fun changeText(text: String) {
        viewModelScope.launch {
            val current = getFocusedPageAndProductWaitingIfNeeded()
            if (current != null) {

                val apiAction = printsRepository.updatePrint(
                        printId = current.details.print.printId,
                        text = text
                )

                when (apiAction) {
                    is ApiResult.ApiSuccess -> Unit
                    is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
                }
            }
        }
    }

    fun changeTextFont(textFont: String) {
        viewModelScope.launch {
            val apiAction = printsRepository.updatePrint(
                    printId = currentPageDetails().details.print.printId,
                    textFont = textFont
            )
            when (apiAction) {
                is ApiResult.ApiSuccess -> Unit
                is ApiResult.ApiError -> actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
            }
        }
    }

    /**
     * The repository value drives focusedIndexPageAndProduct; the saved-state copy lets init
     * restore the same print after the process is recreated.
     */
    fun setFocusedPrintId(printId: Int) {
        printsRepository.focusedPrintId.value = printId
        storeFocusedPrintId(printId)
    }

    fun onPrintSelected(printId: Int) {
        setFocusedPrintId(printId)
    }

    fun storeFocusedPrintId(printId: Int?) {
        handle[STORED_FOCUSED_PRINT_ID] = printId
    }

    fun getStoredFocusedPrintId(): Int? {
        val value = handle.get<Int>(STORED_FOCUSED_PRINT_ID)
        return value
    }

    /**
     * Background schemes the border suggestions are matched against.
     */
    private val colorSchemes = listOf(
            ColorScheme.PastelleToneBackground,
            ColorScheme.VibrantToneBackground
    )

    /**
     * For each focused page a 112 by 112 bitmap of its photo is loaded, its dominant colours
     * extracted and matched to colorSchemes. mapLatest cancels the work for a page swiped past,
     * and a photo that fails to load gives null, which filterNotNull drops, so the previous
     * suggestions stay.
     */
    private val dominantBorderColorCombinations: StateFlow<List<List<ColorPair>>> = pageState
        .map { it.value }
        .filterNotNull()
        .mapLatest { (details) ->
            val bitmap = imageElementsHelper.get(details.print.image.guid)
                .loadImage(imageUtil, ImageUtil.Format.FORMAT_RET, ImageUtil.LoadOptions(ImageUtil.Size(112, 112)))
                ?: return@mapLatest null
            val dominantColors = DominantColorExtractor.extract(listOf(bitmap))
            ColorMatcher.match(dominantColors, colorSchemes)
        }
        .flowOn(ioDispatcher)
        .filterNotNull()
        .stateIn(
                viewModelScope, SharingStarted.Lazily, emptyList()
        )

    /**
     * Schemes for the text-colour suggestions, the second one with a white background and vibrant
     * foreground.
     */
    private val textColorSchemes = listOf(
            ColorScheme.PastelleToneBackground,
            ColorScheme.WhiteBackgroundVibrantForeground
    )

    /**
     * Same pipeline as dominantBorderColorCombinations, matched to textColorSchemes instead.
     */
    private val dominantTextColorCombinations: StateFlow<List<List<ColorPair>>> = pageState
        .map { it.value }
        .filterNotNull()
        .mapLatest { (details) ->
            val bitmap = imageElementsHelper.get(details.print.image.guid)
                .loadImage(imageUtil, ImageUtil.Format.FORMAT_RET, ImageUtil.LoadOptions(ImageUtil.Size(112, 112)))
                ?: return@mapLatest null
            val dominantColors = DominantColorExtractor.extract(listOf(bitmap))
            ColorMatcher.match(dominantColors, textColorSchemes)
        }
        .flowOn(ioDispatcher)
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Holds only the latest action; a new Event replaces the previous one.
     */
    private val actionFlow: MutableStateFlow<Event<PreviewAction>?> = MutableStateFlow(null)

    val actions: StateFlow<Event<PreviewAction>?>
        get() = actionFlow

    /**
     * When cropCache has an entry for the shown photo's guid, the editor opens the original
     * picture that entry names, with its crop info; otherwise it opens the shown photo with null
     * info. The size comes from the first frame, and first throws when the page has no frames.
     */
    fun onEditPhotoClicked() {
        val printDetails = currentPageDetails()
        val imageGuidFromCropCache = printDetails.details.print.image.guid
        val firstFrame = printDetails.details.page.frames.first()
        val originalInfo = cropCache.map[imageGuidFromCropCache]
        val imageGuid = originalInfo?.originalGuid
                ?: imageGuidFromCropCache
        val image = imageElementsHelper.get(imageGuid)
        actionFlow.value = Event(PreviewAction.PresentImageEditor(image, originalInfo, firstFrame.width.toInt(), firstFrame.height.toInt()))
    }

    /**
     * The edited picture is saved on ioDispatcher and the uploader stopped before the repository
     * swaps the image. Only on success is the crop entry moved from the old guid to the guid of
     * size, the value replace returned, so editing again opens the original with this area and
     * rotation.
     */
    fun replacePhotoByEditedVersion(
            editedPicture: Picture,
            originalGuid: String,
            editedArea: Rect,
            rotation: Int
    ) {
        viewModelScope.launch {
            val current = getFocusedPageAndProductWaitingIfNeeded() ?: return@launch
            val currentImageGuid = current.details.print.image.guid
            val size = withContext(ioDispatcher) {
                imageElementsHelper.replace(picture = editedPicture)
            }
            imageUpload.stop()
            val apiAction = printsRepository.replaceImage(current.details.print.printId, size)
            when (apiAction) {
                is ApiResult.ApiSuccess -> {
                    cropCache.map.remove(currentImageGuid)
                    cropCache.map[size.guid] = CropInfo(originalGuid, editedArea, rotation)
                }
                is ApiResult.ApiError -> {
                    actionFlow.value = Event(PreviewAction.ShowError(apiAction.value))
                }
            }
        }
    }

    /**
     * Saved like an edited photo but with no crop entry, and cropCache is left untouched; on
     * success printSelection is refreshed.
     */
    fun replacePhotoByNewOne(newPicture: Picture) {
        viewModelScope.launch {
            val current = getFocusedPageAndProductWaitingIfNeeded() ?: return@launch
            val size = withContext(ioDispatcher) {
                imageElementsHelper.replace(picture = newPicture)
            }
            imageUpload.stop()
            val apiImportAction = printsRepository.replaceImage(current.details.print.printId, size)
            when (apiImportAction) {
                is ApiResult.ApiSuccess -> {
                    printsRepository.printSelection.refresh()
                }
                is ApiResult.ApiError -> {
                    actionFlow.value = Event(PreviewAction.ShowError(apiImportAction.value))
                }
            }
        }
    }

    /**
     * Each action is posted wrapped in an Event on actionFlow.
     */
    sealed class PreviewAction {
        object Empty : PreviewAction()
        object Closed : PreviewAction()
        object Close : PreviewAction()
        object Error : PreviewAction()
        /**
         * Posted by onDeleteSelected to ask for confirmation before onConfirmedDeleteSelected.
         */
        object Prompt : PreviewAction()
        object Loading : PreviewAction()
        /**
         * Posted when deletion is refused for the last page or deletePrint returns null.
         */
        object NoOp : PreviewAction()

        data class PresentChangeSizePicker(val options: List<PrintProduct>) :
                PreviewAction()

        data class PresentImageEditor(
                val picture: Picture,
                val originalInfo: CropInfo?,
                val width: Int,
                val height: Int
        ) : PreviewAction()

        data class PresentEditText(
                val text: String
        ) : PreviewAction()
        data class ShowError(val errorDisplayable: ErrorDisplayable) : PreviewAction()
    }

    companion object {
        /**
         * Key of the focused print id in the SavedStateHandle, written by storeFocusedPrintId and
         * read in init.
         */
        const val STORED_FOCUSED_PRINT_ID = "storedFocusedPrintId"
    }
}
