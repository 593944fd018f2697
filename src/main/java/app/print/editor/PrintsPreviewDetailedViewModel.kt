package app.print.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.ErrorDisplayable
import app.image.glide.ImageUtil
import app.imageedit.OriginalInfo
import app.imageedit.ValueStore
import app.media.PaletteExtractor.extractSwatches
import app.print.preview.PrintCategory
import app.print.preview.PrintsPreviewViewModel
import app.remoteimage.ImageElementsHelper
import app.res.ViewEvent
import app.theme.BackgroundTone
import app.theme.CombinationSelector
import app.theme.HSLColor
import app.theme.RGBColor
import app.theme.RGBColorCombination
import com.bumptech.glide.Glide
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.PrintProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The detailed preview of a prints article: one print per page, swiped sideways, and the edits of
 * the focused print (text, font, photo, size, quantity, copies, colours, deletion). The prints
 * live in the screen's shared [PrintsPreviewViewModel] (the prints repository); the focused print
 * is kept in the saved state, so the same page reopens after the process is recreated.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PrintsPreviewDetailedViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    val printsRepository: PrintsPreviewViewModel,
    private val imageElementsHelper: ImageElementsHelper,
    private val cropCache: ValueStore,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every page paired with the product of its format, in the state of the repository.
     */
    val stateFlow: StateFlow<UiState<List<PreviewDetail>?>> = PrintItemsFlow(printsRepository.uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Content(null))

    private val focusedPrintId = MutableStateFlow(handle.get<Int>(STORED_FOCUSED_PRINT_ID))

    /**
     * The index shown before the latest change; a focused print that is gone (deleted) gives its
     * place to the page at this index, clamped to the new last index.
     */
    private var lastFocusedIndex = 0

    private val focusedState: StateFlow<UiState<Pair<Int, PreviewDetail>>> =
        combine(stateFlow, focusedPrintId) { state, printId -> focus(state, printId) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Content(null))

    /**
     * The focused page, in the state of the list (a loaded state always holds its page).
     */
    @Suppress("UNCHECKED_CAST")
    val contentFlow: StateFlow<UiState<PreviewDetail>> = PrintItemFlow(focusedState)
        .map { it as UiState<PreviewDetail> }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Content(null))

    /** Index of the focused page; null while nothing is loaded. */
    val selectedPrintFlow: StateFlow<Int?> = SelectedIndexFlow(focusedState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** True while the repository loads or saves. */
    val visibleFlow: Flow<Boolean> = IsContentFlow(printsRepository.uiState)

    /** Title of the focused page: its product, its one-based position and the page count. */
    val sizeFlow: Flow<PreviewDetailedTitle> = PrintPageSourceMapper(focusedState.mapNotNull { it.data }, this)

    /** True when a page comes before the focused one. */
    val editingFlow: Flow<Boolean> = PositiveCountFlow(NonNullIntFlow(selectedPrintFlow))

    /** True when a page comes after the focused one. */
    val loadingFlow: Flow<Boolean> = combine(
        stateFlow.map { it.data?.size }.filterNotNull(),
        selectedPrintFlow.filterNotNull()
    ) { pageCount, index -> index < pageCount - 1 }

    /** The formats the article's prints can take. */
    val productsFlow: StateFlow<List<PrintProduct>> = printsRepository.uiState
        .map { it.data?.first ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The print the edit actions apply to; null while none is focused. */
    val defaultEditFlow: StateFlow<PreviewDetail?> = contentFlow
        .map { it.data }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val events = MutableStateFlow<ViewEvent<PreviewEvent>?>(null)

    /** Each event is a new wrapper, so a repeated action is delivered again. */
    val eventFlow: StateFlow<ViewEvent<PreviewEvent>?> = events

    val printsSource: PrintCategory
        get() = printsRepository.mode

    /**
     * Colours taken from the focused photo (a 112 px thumbnail); a photo that does not load keeps
     * the colours found before.
     */
    private val dominantColors: Flow<List<HSLColor>> = contentFlow
        .mapNotNull { it.data?.page?.print?.image?.guid }
        .distinctUntilChanged()
        .mapLatest { guid -> loadThumbnail(guid)?.let { listOf(it).extractSwatches() } }
        .filterNotNull()

    /**
     * The focused print's border and text colours, with the combinations suggested for its photo
     * (pastel and vibrant backgrounds).
     */
    val colorCombinations: Flow<Pair<RGBColorCombination, List<List<RGBColorCombination>>>> = combine(
        contentFlow.mapNotNull { it.data?.let(::borderCombination) },
        dominantColors.map { CombinationSelector.selectCombinations(it, BORDER_TONES) }
    ) { selected, combinations -> selected to combinations }

    /**
     * The focused print's colours with the text colours suggested for its photo (pastel and
     * vibrant on white).
     */
    val vibrantStateFlow: Flow<Pair<RGBColorCombination, List<RGBColorCombination>>> = combine(
        contentFlow.mapNotNull { it.data?.let(::borderCombination) },
        dominantColors.map { CombinationSelector.selectCombinations(it, TEXT_TONES).flatten() }
    ) { selected, combinations -> selected to combinations }

    private fun focus(state: UiState<List<PreviewDetail>?>, printId: Int?): UiState<Pair<Int, PreviewDetail>> {
        val focused = state.data?.takeIf { it.isNotEmpty() }?.let { pages ->
            val index = pages.indexOfFirst { it.page.print.printId == printId }.takeIf { it != -1 }
                ?: lastFocusedIndex.coerceAtMost(pages.lastIndex)
            lastFocusedIndex = index
            index to pages[index]
        }
        return when (state) {
            is UiState.Content -> UiState.Content(focused)
            is UiState.Loaded -> focused?.let { UiState.Loaded(it) } ?: UiState.Content(null)
            is UiState.Error -> UiState.Error(state.error, focused, state.retry)
        }
    }

    private fun borderCombination(detail: PreviewDetail) =
        RGBColorCombination(RGBColor(detail.page.print.borderColor), RGBColor(detail.page.print.textColor))

    private suspend fun loadThumbnail(guid: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val source = ImageUtil.instanceFor(context)
                .guidSource(guid, ImageUtil.ImageFormat.FORMAT_RET.suffix()) as ImageUtil.ImageSource.PathSource
            val future = Glide.with(context).asBitmap()
                .load(source.path)
                .submit(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
            try {
                future.get().let { it.copy(it.config, false) }
            } finally {
                Glide.with(context).clear(future)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun current(): PreviewDetail =
        contentFlow.value.data ?: throw IllegalStateException("Expected there was loaded content")

    private fun post(event: PreviewEvent) {
        events.value = ViewEvent(event)
    }

    private fun postResult(result: TypedResult<*, TalretorError>?) {
        if (result is TypedResult.Failure) post(PreviewEvent.ShowError(result.error))
    }

    /** Focuses the page at [index]; an index past the end focuses the last page. */
    fun selectPrintAt(index: Int) {
        val pages = stateFlow.value.data ?: return
        if (pages.isEmpty()) return
        onPrintSelected(pages[index.coerceAtMost(pages.lastIndex)].page.print.printId)
    }

    fun onPrintSelected(printId: Int) {
        focusedPrintId.value = printId
        handle[STORED_FOCUSED_PRINT_ID] = printId
    }

    fun onChangeTextSelected() = post(PreviewEvent.PresentEditText(current().page.print.text))

    fun onEditPhotoSelected() {
        val detail = current()
        val guid = detail.page.print.image.guid
        val frame = detail.page.frames.first()
        // An edited photo opens as its original with the crop made on it.
        val originalInfo = cropCache.values[guid] as OriginalInfo?
        val picture = imageElementsHelper.findKnownPicture(originalInfo?.originalGuid ?: guid)
        post(PreviewEvent.PresentImageEditor(picture, originalInfo, frame.width.toInt(), frame.height.toInt()))
    }

    fun onQuantityOrCopySelected() = post(PreviewEvent.PresentSizePicker)

    /** The size picker offers the formats other than the focused print's. */
    fun showOtherFormats() {
        val products = productsFlow.value
        if (products.isEmpty()) throw IllegalStateException("Clicked change size before products are loaded")
        val formatId = current().product.formatId
        post(PreviewEvent.PresentChangeSizePicker(products.filter { it.formatId != formatId }))
    }

    /** Replacing the photo of the focused print. */
    fun showBorderPicker() = post(PreviewEvent.PresentBorderPicker)

    fun showQualityWarning() = post(PreviewEvent.PresentStylePicker)

    fun showTextStyle() = post(PreviewEvent.PresentBackgroundPicker)

    fun showBorderStyle() = post(PreviewEvent.Dismiss)

    /** Deleting asks first; the last print of the article can't be deleted. */
    fun onDeleteSelected() {
        val pages = stateFlow.value.data ?: throw IllegalStateException()
        post(if (pages.size > 1) PreviewEvent.ShowSizeOptions else PreviewEvent.NoResult)
    }

    fun removeSelectedPrint() {
        val printId = current().page.print.printId
        viewModelScope.launch {
            when (val result = printsRepository.removePrint(printId)) {
                null -> post(PreviewEvent.NoResult)
                else -> postResult(result)
            }
        }
    }

    private fun edit(
        text: String? = null,
        textFont: String? = null,
        textColor: Pair<Int, Boolean>? = null,
        quantity: Int? = null,
        borderColor: Pair<Int, Boolean>? = null,
        formatId: String? = null,
        onSuccess: () -> Unit = {},
    ) {
        val printId = current().page.print.printId
        viewModelScope.launch {
            val result = printsRepository.editPrint(
                printId = printId,
                text = text,
                textFont = textFont,
                textColor = textColor,
                quantity = quantity,
                borderColor = borderColor,
                formatId = formatId
            )
            if (result is TypedResult.Success) onSuccess() else postResult(result)
        }
    }

    fun changeProductId(formatId: String) = edit(formatId = formatId)

    fun updateText(text: String) = edit(text = text)

    fun updateTextFont(textFont: String) = edit(textFont = textFont)

    /** A quantity of zero goes through deletion, so the last print is never removed. */
    fun changeSize(quantity: Int) {
        if (quantity == 0) onDeleteSelected() else edit(quantity = quantity)
    }

    /**
     * Adds a copy of the focused print right after it, in [formatId] or in its own format when
     * null, and focuses the copy.
     */
    fun updateSelectedFormat(formatId: String?) {
        val printId = current().page.print.printId
        viewModelScope.launch {
            when (val result = printsRepository.duplicatePrint(printId, formatId)) {
                is TypedResult.Success -> selectPrintAt(result.value)
                is TypedResult.Failure -> post(PreviewEvent.ShowError(result.error))
            }
        }
    }

    /** The combination's background becomes the border colour and its foreground the text colour. */
    fun applyColorCombination(combination: RGBColorCombination, isSuggestion: Boolean, onSuccess: () -> Unit = {}) =
        edit(
            borderColor = combination.backgroundRGBColor.rgb to isSuggestion,
            textColor = combination.foregroundRGBColor.rgb to isSuggestion,
            onSuccess = onSuccess
        )

    /** The text colour is the combination's foreground; [isSuggestion] tells a suggested colour. */
    fun updateColorCombination(combination: RGBColorCombination, isSuggestion: Boolean) =
        edit(textColor = combination.foregroundRGBColor.rgb to isSuggestion)

    /** The edited photo replaces the focused print's photo; its crop over the original is kept. */
    fun saveEditedPicture(editedPicture: Picture, originalGuid: String, editedArea: Rect, rotation: Int) {
        val printId = current().page.print.printId
        val oldGuid = current().page.print.image.guid
        viewModelScope.launch {
            val picture = withContext(Dispatchers.IO) {
                imageElementsHelper.savePicture(editedPicture, UploadingPicture.ResolutionType.PRINTS)
            }
            val result = printsRepository.replacePicture(printId, picture)
            if (result is TypedResult.Success) {
                cropCache.values.remove(oldGuid)
                cropCache.values[picture.guid] = OriginalInfo(originalGuid, editedArea, rotation)
            } else {
                postResult(result)
            }
        }
    }

    /** A new photo for the focused print; it has no crop history. */
    fun replacePicture(newPicture: Picture) {
        val printId = current().page.print.printId
        viewModelScope.launch {
            val picture = withContext(Dispatchers.IO) {
                imageElementsHelper.savePicture(newPicture, UploadingPicture.ResolutionType.PRINTS)
            }
            postResult(printsRepository.replacePicture(printId, picture))
        }
    }

    sealed class PreviewEvent {
        /** The formats the focused print can change to. */
        data class PresentChangeSizePicker(val options: List<PrintProduct>) : PreviewEvent()
        /** The quantity and copies sheet. */
        object PresentSizePicker : PreviewEvent()
        /** Replacing the photo. */
        object PresentBorderPicker : PreviewEvent()
        /** The photo quality warning. */
        object PresentStylePicker : PreviewEvent()
        /** The text font and colour sheet. */
        object PresentBackgroundPicker : PreviewEvent()
        data class PresentEditText(val text: String) : PreviewEvent()
        data class PresentImageEditor(
            val picture: Picture,
            val originalInfo: OriginalInfo?,
            val width: Int,
            val height: Int,
        ) : PreviewEvent()
        data class ShowError(val errorDisplayable: ErrorDisplayable) : PreviewEvent()
        /** The last print can't be deleted. */
        object NoResult : PreviewEvent()
        /** The border style and colour sheet. */
        object Dismiss : PreviewEvent()
        /** Confirming the deletion of the focused print. */
        object ShowSizeOptions : PreviewEvent()
    }

    companion object {
        /** SavedStateHandle key of the focused print id. */
        const val STORED_FOCUSED_PRINT_ID = "storedFocusedPrintId"

        private const val THUMBNAIL_SIZE = 112

        private val BORDER_TONES = listOf(BackgroundTone.PastelleToneBackground, BackgroundTone.VibrantToneBackground)

        private val TEXT_TONES = listOf(BackgroundTone.PastelleToneBackground, BackgroundTone.WhiteBackgroundVibrantForeground)
    }
}
