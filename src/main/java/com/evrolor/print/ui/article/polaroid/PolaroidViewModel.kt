/*
 * Drives a polaroid editor screen. It loads an order article's polaroid pages from the repository
 * and tracks which page is focused. From that focus it derives the focused page, palette-based
 * color suggestions, navigation flags, the page position and whether saving is allowed. The
 * focused index is kept in the SavedStateHandle, and it is clamped into the page list whenever
 * that list changes. Every edit follows the same path: wait for the repository's content job, copy
 * the current list, change the focused entry, and post the whole list back through
 * updatePolaroidPreview. setOrderArticleId must run before loadPreview.
 */
package com.evrolor.print.ui.article.polaroid

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analytics2.AmplitudeTracker
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.print.api.PrintService
import app.picker.inject.ArticleOptionsViewModel
import app.gallery.ResultAction
import app.image.glide.BitmapCache
import app.media.PaletteExtractor.extractSwatches
import app.polaroid.PolaroidPreviewSummary
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.image.glide.ImageUtil
import app.theme.BackgroundTone
import app.theme.CombinationSelector
import app.theme.RGBColor
import app.theme.RGBColorCombination
import analytics.EventTracker
import androidx.core.graphics.drawable.toBitmap
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.print.beans.PolaroidPage
import print.model.Polaroid
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.common.Event
import editstate.PolaroidEditState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException
import app.layouts.StringIds

/**
 * Both `handle` and `savedStateHandle` are injected; the focused index is stored through `handle`,
 * which is also what the base ArticleOptionsViewModel receives.
 */
@HiltViewModel
class PolaroidViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val polaroidRepository: ArticlePolaroidViewModel,
    private val iPrintAPI: PrintService,
    private val intentHelper: IntentHelper,
    private val trackingHelper: EventTracker,
    private var imageElementsHelper: ImageElementsHelper,
    private val imageUpload: ImageUploader,
    private val imageUtil: ImageUtil,
    private val amplitudeTracker: AmplitudeTracker,
    private val previewSummary: PolaroidPreviewSummary,
    private val savedStateHandle: SavedStateHandle
) : ArticleOptionsViewModel(handle) {


    /**
     * One-shot commands for the screen, sent through actionEvents wrapped in Event so that each
     * one is consumed once; ShowErrorEvent carries the failure returned by postPolaroidPictures.
     */
    sealed class PolaroidScreenEvent{
        object ShowTextEditorEvent: PolaroidScreenEvent()
        object ShowPickerEvent: PolaroidScreenEvent()
        object ScrollToFocusedEvent: PolaroidScreenEvent()
        data class ShowErrorEvent(val error: TalretorError) : PolaroidScreenEvent()
    }

    /** Decoded pages kept between binds of the polaroid list. */
    val pictureTools = BitmapCache()

    /**
     * Zero means no article has been set yet; loadPreview throws while it is still zero.
     */
    private var orderArticleId: Int =0
    /**
     * Holds the focused polaroid, which listenForActionChanges refreshes each time a focused page
     * loads successfully.
     */
    private val polaroidState = MutableStateFlow(PolaroidEditState())
    val polaroidStateFlow = polaroidState.asStateFlow()

    /**
     * Most callers set this with `value`, which must happen on the main thread;
     * updatePolaroidPreview uses postValue for errors.
     */
    private val actionEvents = MutableLiveData<Event<PolaroidScreenEvent>>()

    /**
     * Starts from the stored index, so focus survives recreation of the view model; it stays null
     * until a page is selected or restored.
     */
    private val focusedIndex =
        MutableStateFlow<Int?>(loadStoredFocusedIndex())

    /**
     * Mirrors the repository state eagerly, and clamps the focus on every snapshot that has data.
     * For example, index 5 with a list shrunk to 3 pages becomes 2. coerceIn throws on an empty
     * range, so a non-null index with zero polaroids fails here.
     */
    val state: StateFlow<UiState<ArticlePolaroidViewModel.Model>> =
        polaroidRepository.state.onEach { state ->
            val snapshot = state.valueOrNull()
            if (snapshot != null) {
                // A null index stays null because of the safe call.
                focusedIndex.value = focusedIndex.value?.coerceIn(snapshot.polaroids.indices)
            }
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.UiStateEmpty(null))

    /**
     * Emits nothing until an index is set, then pairs the clamped index with its page and keeps
     * the UiState kind (empty, success or error). When clamping changes the index, the corrected
     * value is written back to focusedIndex. That re-runs combine once with an index already in
     * range, so there is no loop.
     */
    val focusedPageAndIndex: StateFlow<UiState<Pair<Int, PolaroidPage>>?> =
        state.combine(focusedIndex.filterNotNull()) { state, targetIndex ->
            when (state) {
                is UiState.UiStateEmpty -> UiState.UiStateEmpty(
                    state.value?.let {
                        // Example: target 7 with 4 pages clamps to 3, and 3 is written back as the
                        // focus.
                        val index = targetIndex.coerceIn(it.polaroids.indices)
                        if (targetIndex != index) {
                            focusedIndex.value = index
                        }
                        Pair(index, it.polaroids[index])
                    }
                )

                is UiState.UiStateSuccess -> {
                    val index = targetIndex.coerceIn(state.value.polaroids.indices)
                    if (targetIndex != index) {
                        focusedIndex.value = index
                    }
                    UiState.UiStateSuccess(Pair(index, state.value.polaroids[index]))
                }

                is UiState.Error -> UiState.Error(
                    state.error,
                    state.data?.let {
                        val index = targetIndex.coerceIn(it.polaroids.indices)
                        if (targetIndex != index) {
                            focusedIndex.value = index
                        }
                        Pair(index, it.polaroids[index])
                    }
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * Drops the index from the pair but keeps the state kind and any partial data.
     */
    val focusedPictureState: StateFlow<UiState<PolaroidPage>?> =
        focusedPageAndIndex.map { focusedPage ->
            when (focusedPage) {
                is UiState.UiStateEmpty -> UiState.UiStateEmpty(focusedPage.value?.second)
                is UiState.UiStateSuccess -> UiState.UiStateSuccess(focusedPage.value.second)
                is UiState.Error -> UiState.Error(
                    focusedPage.error,
                    focusedPage.data?.second
                )
                // Null only before focusedPageAndIndex has produced its first pair.
                null -> null
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The two tone schemes that CombinationSelector picks suggested combinations from.
     */
    private val colorSchemes = listOf(
        BackgroundTone.WhiteBackgroundVibrantForeground,
        BackgroundTone.WhiteBackgroundDarkForeground
    )

    /**
     * Runs only for successfully loaded pages. It loads a 112×112 image by guid, extracts swatches
     * and picks combinations, all on Dispatchers.Default. mapLatest cancels work for a page that
     * has lost focus. A failed load gives null, which filterNotNull drops, so the previous colors
     * stay visible. The flow starts lazily with white/black and two empty lists.
     */
    val focusedPageColors: StateFlow<Pair<RGBColorCombination, List<List<RGBColorCombination>>>> =
        focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidPage>>()
            .map { it.value }
            .mapLatest {
                val polaroid = it.polaroid
                // get() blocks until the request finishes, which is acceptable here because this
                // work runs off the main thread.
                val input: Bitmap = try {
                    imageUtil.buildFromGuid(polaroid.image.guid, ImageUtil.ImageFormat.FORMAT_MOB.suffix(), null, null)
                        .submit(112, 112).get().toBitmap()
                } catch (e: ExecutionException) {
                    return@mapLatest null
                }
                // Checks for cancellation after the blocking load, so a page that lost focus
                // meanwhile is not processed further.
                coroutineContext.ensureActive()
                val colors = listOf(input).extractSwatches()
                val colorScheme = CombinationSelector.selectCombinations(colors, colorSchemes)
                // The first element is the page's current combination: a white background with its
                // stored text color.
                RGBColorCombination(RGBColor(Color.WHITE), RGBColor(polaroid.textColor)) to colorScheme
            }
            .flowOn(Dispatchers.Default)
            .filterNotNull()
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                RGBColorCombination(RGBColor.white, RGBColor.black) to listOf(emptyList(), emptyList())
            )

    /**
     * Always false while the state is empty; otherwise true for any index above 0, without looking
     * at the list.
     */
    val hasPreviousPage: Flow<Boolean> = state.combine(focusedIndex) { state: UiState<ArticlePolaroidViewModel.Model>, currentIndex: Int? ->
        when (state) {
            is UiState.UiStateEmpty -> false
            is UiState.UiStateSuccess -> currentIndex != null && currentIndex > 0
            is UiState.Error -> currentIndex != null && currentIndex > 0
        }
    }

    /**
     * True only when a later page exists; an error state without data gives false.
     */
    val hasNextPage: Flow<Boolean> = state.combine(focusedIndex) { state: UiState<ArticlePolaroidViewModel.Model>, currentIndex: Int? ->
        when (state) {
            is UiState.UiStateEmpty -> false
            is UiState.UiStateSuccess -> currentIndex != null && currentIndex < state.value.polaroids.lastIndex
            is UiState.Error -> state.data?.let { currentIndex != null && currentIndex < it.polaroids.lastIndex } ?: false
        }
    }

    /**
     * Yields the zero-based index and the page count, e.g. (2, 5) for the third of five pages. It
     * is null when the state is empty, has no data, or nothing is focused.
     */
    val pagePosition: Flow<Pair<Int, Int>?> = state.combine(focusedIndex) { state, currentIndex ->
        val items = state.valueOrNull()?.polaroids
        when {
            state is UiState.UiStateEmpty || items == null || currentIndex == null -> null
            else -> currentIndex to items.size
        }
    }

    val uploadingPictureHelper: ImageElementsHelper
        get() = imageElementsHelper

    /**
     * True only when the helper knows the focused image and it has not finished uploading; an
     * unknown guid gives false.
     */
    private val isBusy = focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidPage>>()
        .map { imageElementsHelper.findUploadingPicture(it.value.polaroid.image.guid)?.hasBeenUploaded == false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isUpdating = MutableStateFlow(false)

    private val buttonText = focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidPage>>()
        .map {
            StringIds.button_add_text
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            StringIds.button_add_text
        )

    val actionEventsLiveData: LiveData<Event<PolaroidScreenEvent>>
        get() = actionEvents

    /**
     * Saving requires a successful state and no loading in progress, where loading is the base
     * class flag toggled by setLoading.
     */
    val isSaveEnabled = state.map { it is UiState.UiStateSuccess }
        .combine(getLoadingState()) { uploadsComplete, loading -> uploadsComplete && !loading }

    /**
     * Uses the same key that storeFocusedIndex writes.
     */
    private fun loadStoredFocusedIndex() = handle.get<Int>("storedFocusedIndex")

    private fun storeFocusedIndex(index: Int) {
        handle["storedFocusedIndex"] = index
    }

    init {
        listenForActionChanges()
    }

    /**
     * Copies each successfully loaded focused polaroid into the edit state; empty and error states
     * leave the edit state unchanged.
     */
    private fun listenForActionChanges() {
        viewModelScope.launch(Dispatchers.Default) {
            focusedPictureState.collectLatest { focusedPicture ->
                if (focusedPicture is UiState.UiStateSuccess) {
                    polaroidState.value = polaroidState.value.withPolaroid(focusedPicture.value.polaroid)
                }
            }
        }
    }

    override fun getOrderArticleId() = orderArticleId

    /**
     * Setting the id loads the preview at once.
     */
    override fun setOrderArticleId(id: Int) {
        orderArticleId = id
        loadPreview()

    }

    /**
     * Wraps the repository selection in the loading flag so the screen can show progress and
     * saving stays disabled.
     */
    fun loadPreview() {
        if (getOrderArticleId() == 0) error("Trying to load before setting an orderArticleId")
        viewModelScope.launch {
            setLoading(true)
            polaroidRepository.selectOrderArticleId(getOrderArticleId())
            setLoading(false)
        }
    }

    fun cancelSession() {
        saveCompletionStatus(ResultAction.cancel)
    }

    fun endSession() {
        saveCompletionStatus(ResultAction.session_ended)
    }

    /**
     * Reads the repository model directly and clamps the page into range. It saves the result to
     * both saved state and flow, then records a preview of the image. Example: page 10 with 4
     * items clamps to 3, which is the last index, so the summary is marked viewed.
     */
    fun selectPage(page: Int) {
        val items = polaroidRepository.requireModel.polaroids

        val newIndex = page.coerceIn(items.indices)
        storeFocusedIndex(newIndex)
        focusedIndex.value = newIndex
        val selectedPolaroid = items[newIndex]
        previewSummary.recordImagePreviewed(selectedPolaroid.polaroid.image.guid)

        if (newIndex == items.lastIndex) {
            previewSummary.markViewed()
        }
    }

    /**
     * Unlike selectPage, it does no clamping and records no preview; focusedPageAndIndex clamps
     * later. It also tells the screen to scroll to the new focus.
     */
    fun jumpToPage(page: Int) {
        storeFocusedIndex(page)
        focusedIndex.value = page
        actionEvents.value = Event(PolaroidScreenEvent.ScrollToFocusedEvent)
    }

    /**
     * Turns loading on, waits for pending content, then saves the new picture off the main thread.
     * It starts the upload service and replaces the focused entry with a Polaroid built from the
     * upload and the old entry. On success, the callback receives the old guid and the new guid.
     */
    fun replacePolaroid(newPicture: Picture, onReplaced: ((String, String)->Unit)? = null){
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.joinContentJob()
            // Throws when no page is focused, so a page must be selected first.
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.requireModel.polaroids.map{it.polaroid}.toMutableList()
            val polaroid = items[index]
            val upload: KnownPicture = withContext(Dispatchers.Default) {
                imageElementsHelper.savePicture(newPicture, UploadingPicture.ResolutionType.POLAROID)
            }
            imageUpload.startUploadServiceIfNeeded()
            items[index] = Polaroid(
                upload,
                polaroid
            )
            updatePolaroidPreview(items){success->
                if (success){
                    onReplaced?.invoke(polaroid.image.guid, upload.guid)
                }
            }
        }
    }

    /**
     * Posts the full list, so every edit replaces all pages on the server side. Loading is cleared
     * whatever the result. A failure sends ShowErrorEvent and completes with false; a success
     * completes with true.
     */
    private fun updatePolaroidPreview(items: List<Polaroid>, onComplete: ((success: Boolean)->Unit)? = null){
        setLoading(true)
        viewModelScope.launch {
            val result = polaroidRepository.postPolaroidPictures(items)
            setLoading(false)
            when(result){
                is TypedResult.Failure -> {
                    actionEvents.postValue(Event(PolaroidScreenEvent.ShowErrorEvent(result.error)))
                    onComplete?.invoke(false)
                }
                is TypedResult.Success -> {
                    onComplete?.invoke(true)
                }
            }
        }
    }

    /**
     * Missing required options send the user to the text editor.
     */
    override fun showRequiredOptionsError() {
        actionEvents.value = Event(PolaroidScreenEvent.ShowTextEditorEvent)
    }

    /**
     * The base class hook for titles does not apply here and throws if reached.
     */
    override fun showTitleUnconfirmed() {
        error("Not expected for polaroids")
    }

    override fun onArticleOptionsSaved() {
        actionEvents.value = Event(PolaroidScreenEvent.ShowPickerEvent)
    }

    /**
     * Records the proceed status before the base class validates and submits.
     */
    override fun validateAndSubmit(): Job {
        saveCompletionStatus(ResultAction.proceed)
        return super.validateAndSubmit()
    }

    override val tracker: EventTracker get() = trackingHelper

    override val print: PrintService get() = iPrintAPI

    /**
     * The article identifier the base class uses for this article type.
     */
    override val articleId: String get() = "polaroid"

    /**
     * Stores the status on the summary, then sends the summary as a screen event, so each cancel,
     * end or proceed produces one tracking call.
     */
    private fun saveCompletionStatus(completionStatus: ResultAction) {
        previewSummary.completionStatus = completionStatus
        amplitudeTracker.trackScreen(previewSummary)
    }

    /**
     * Follows the same wait–copy–replace–post pattern as the other edits, changing only the
     * focused page's text.
     */
    fun updatePolaroidText(newText: String) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.joinContentJob()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.requireModel.polaroids.map{ it.polaroid }.toMutableList()

            val polaroid = items[index]

            items[index] = polaroid.copy(
                text = newText
            )
            updatePolaroidPreview(items)
        }
    }

    /**
     * `enabled` decides whether the picker opens after a successful save; a failure never opens
     * it.
     */
    fun updatePolaroidTextColor(color: Int, enabled: Boolean) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.joinContentJob()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.requireModel.polaroids.map{ it.polaroid }.toMutableList()

            val polaroid = items[index]

            items[index] = polaroid.copy(textColor = color)
            updatePolaroidPreview(items){success->
                if (success && enabled){
                    actionEvents.value = Event(PolaroidScreenEvent.ShowPickerEvent)
                }
            }
        }
    }
    
    /**
     * After a successful save the picker always opens.
     */
    fun updatePolaroidTextFont(textFont: String) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.joinContentJob()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.requireModel.polaroids.map{ it.polaroid }.toMutableList()
            
            val polaroid = items[index]
            
            items[index] = polaroid.copy(textFont = textFont)
            updatePolaroidPreview(items){success->
                if (success){
                    actionEvents.value = Event(PolaroidScreenEvent.ShowPickerEvent)
                }
            }
        }
    }

    /**
     * An empty list returns at once and leaves loading untouched. Otherwise the new polaroids are
     * appended after the existing pages and the whole list is posted.
     */
    fun addPolaroids(newPolaroids: List<Polaroid>) {
        if (newPolaroids.isEmpty()) return
        viewModelScope.launch {
            polaroidRepository.joinContentJob()
            val items = polaroidRepository.requireModel.polaroids.map{it.polaroid}.toMutableList()
            val oldCount = items.size
            items.addAll(newPolaroids)

            updatePolaroidPreview(items){success->
                if (success){
                    // Reads lastIndex from the repository model when the callback runs, and
                    // focuses that page.
                    selectPage(polaroidRepository.requireModel.polaroids.lastIndex)
                }
            }
        }
    }
}
