package com.evrolor.print.ui.article.polaroid

import analytics.AmplitudeTracker
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.PrintApi
import base.BaseViewModel
import colors.ColorUtil
import colorscheme.ColorMatcher
import colorscheme.ColorPair
import colorscheme.ColorScheme
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.PolaroidBean
import core.ApiResult
import com.evrolor.common.Event
import editstate.PolaroidEditState
import feedback.CompletionStatus
import feedback.ErrorDisplayable
import images.ImageElementsHelper
import images.ImageUploader
import imaging.ImageRenderer
import imaging.ImageUtil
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
import palette.ColorExtractor
import polaroids.PolaroidItem
import resources.ResourceIds
import summary.PreviewSummary
import tracking.TrackingHelper

class PolaroidViewModel(
    private val handle: SavedStateHandle,
    private val polaroidRepository: PolaroidRepository,
    private val iPrintAPI: PrintApi,
    private val intentHelper: IntentHelper,
    private val trackingHelper: TrackingHelper,
    private var imageElementsHelper: ImageElementsHelper<UploadingPicture>,
    private val imageUpload: ImageUploader,
    private val imageUtil: ImageUtil,
    private val amplitudeTracker: AmplitudeTracker,
    private val previewSummary: PreviewSummary,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(handle) {


    sealed class PolaroidEvent{
        object FinishEvent: PolaroidEvent()
        object ContinueEvent: PolaroidEvent()
        object PageSelectedEvent: PolaroidEvent()
        data class ShowError(val errorDisplayable: ErrorDisplayable) : PolaroidEvent()
    }

    private var orderArticleId: Int =0
    private val polaroidState = MutableStateFlow(PolaroidEditState())
    val polaroidStateFlow = polaroidState.asStateFlow()

    private val actionEvents = MutableLiveData<Event<PolaroidEvent>>()

    val renderer: ImageRenderer by lazy { ImageRenderer() }

    private val focusedIndex =
        MutableStateFlow<Int?>(loadStoredFocusedIndex())

    val state: StateFlow<UiState<PolaroidRepository.Snapshot>> =
        polaroidRepository.observeState().onEach { state ->
            val snapshot = state.valueOrNull()
            if (snapshot != null) {
                // A repository update can shrink the list; clamping keeps the stored focus
                // pointing at a real item. coerceIn throws on an empty range, so an empty snapshot
                // here would fail.
                focusedIndex.value = focusedIndex.value?.coerceIn(snapshot.items.indices)
            }
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.UiStateEmpty(null))

    /**
     * Emits nothing until focusedIndex is non-null, so with no stored index the focused page stays
     * null until a page is selected or jumped to.
     */
    val focusedPageAndIndex: StateFlow<UiState<Pair<Int, PolaroidBean>>?> =
        state.combine(focusedIndex.filterNotNull()) { state, targetIndex ->
            when (state) {
                is UiState.UiStateEmpty -> UiState.UiStateEmpty(
                    state.value?.let {
                        // Clamps again because focusedIndex can be set directly by jumpToPage
                        // without bounds; writing the clamped value back re-triggers this combine
                        // once with a valid index.
                        val index = targetIndex.coerceIn(it.items.indices)
                        if (targetIndex != index) {
                            focusedIndex.value = index
                        }
                        Pair(index, it.items[index])
                    }
                )

                is UiState.UiStateSuccess -> {
                    // Same clamp as the empty branch; for example, a target of 7 with 5 items
                    // becomes 4 and is written back so later readers see 4.
                    val index = targetIndex.coerceIn(state.value.items.indices)
                    if (targetIndex != index) {
                        focusedIndex.value = index
                    }
                    UiState.UiStateSuccess(Pair(index, state.value.items[index]))
                }

                is UiState.Loaded -> UiState.Loaded(
                    errorDisplayable = state.errorDisplayable,
                    value = state.value?.let {
                        val index = targetIndex.coerceIn(it.items.indices)
                        if (targetIndex != index) {
                            focusedIndex.value = index
                        }
                        Pair(index, it.items[index])
                    }
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    val focusedPictureState: StateFlow<UiState<PolaroidBean>?> =
        focusedPageAndIndex.map { focusedPage ->
            when (focusedPage) {
                is UiState.UiStateEmpty -> UiState.UiStateEmpty(focusedPage.value?.second)
                is UiState.UiStateSuccess -> UiState.UiStateSuccess(focusedPage.value.second)
                is UiState.Loaded -> UiState.Loaded(
                    errorDisplayable = focusedPage.errorDisplayable,
                    value = focusedPage.value?.second
                )
                // Null passes through while focusedPageAndIndex has not emitted yet.
                null -> null
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val colorSchemes = listOf(
        ColorScheme.WhiteBackgroundVibrantForeground,
        ColorScheme.WhiteBackgroundDarkForeground
    )

    val focusedPageColors: StateFlow<Pair<ColorPair, List<List<ColorPair>>>> =
        focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidBean>>()
            .map { it.value }
            .mapLatest {
                val polaroid = it.polaroid
                // A 112x112 render is enough for palette extraction and keeps the work cheap on
                // the Default dispatcher.
                val input: Bitmap = uploadingPictureHelper.imageLoader(polaroid.image.guid)
                    .loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_RET, ImageUtil.RenderRequest(ImageUtil.Size(112, 112)))
                    ?: return@mapLatest null
                // mapLatest cancels this block when a newer polaroid is focused; checking here
                // skips the extraction for a stale image.
                coroutineContext.ensureActive()
                val colors = ColorExtractor.extractColors(listOf(input))
                val colorScheme = ColorMatcher.match(colors, colorSchemes)
                // The first pair is always white with the polaroid's own text color; the second is
                // the scheme matched against the extracted colors.
                ColorPair(ColorUtil.fromInt(Color.WHITE), ColorUtil.fromInt(polaroid.textColor)) to colorScheme
            }
            .flowOn(Dispatchers.Default)
            .filterNotNull()
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                ColorUtil.default() to listOf(emptyList(), emptyList())
            )

    val hasPreviousPage: Flow<Boolean> = state.combine(focusedIndex) { state: UiState<PolaroidRepository.Snapshot>, currentIndex: Int? ->
        when (state) {
            is UiState.UiStateEmpty -> false
            is UiState.UiStateSuccess -> currentIndex != null && currentIndex > 0
            is UiState.Loaded -> currentIndex != null && currentIndex > 0
        }
    }

    val hasNextPage: Flow<Boolean> = state.combine(focusedIndex) { state: UiState<PolaroidRepository.Snapshot>, currentIndex: Int? ->
        when (state) {
            is UiState.UiStateEmpty -> false
            is UiState.UiStateSuccess -> currentIndex != null && currentIndex < state.value.items.lastIndex
            is UiState.Loaded -> state.value?.let { currentIndex != null && currentIndex < it.items.lastIndex } ?: false
        }
    }

    val pagePosition: Flow<Pair<Int, Int>?> = state.combine(focusedIndex) { state, currentIndex ->
        val items = state.valueOrNull()?.items
        when {
            // Result is (zero-based index, total count), for example 2 to 5 for the third of five
            // items.
            state is UiState.UiStateEmpty || items == null || currentIndex == null -> null
            else -> currentIndex to items.size
        }
    }

    val uploadingPictureHelper: ImageElementsHelper<UploadingPicture>
        get() = imageElementsHelper

    /**
     * A picture still uploading counts as busy so actions depending on a stored image can be held
     * back.
     */
    private val isBusy = focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidBean>>()
        .map { it.value.polaroid.image is UploadingPicture }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isUpdating = MutableStateFlow(false)

    private val buttonText = focusedPictureState.filterIsInstance<UiState.UiStateSuccess<PolaroidBean>>()
        .map {
            ResourceIds.button_add_text
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResourceIds.button_add_text
        )

    val actionEventsLiveData: LiveData<Event<PolaroidEvent>>
        get() = actionEvents

    val isSaveEnabled = state.map { it is UiState.UiStateSuccess }
        .combine(isLoading()) { uploadsComplete, loading -> uploadsComplete && !loading }

    /**
     * Restores focus across process death through the SavedStateHandle.
     */
    private fun loadStoredFocusedIndex() = handle.get<Int>("storedFocusedIndex")

    private fun storeFocusedIndex(index: Int) {
        handle["storedFocusedIndex"] = index
    }

    /**
     * Started in init so polaroidState follows the focused polaroid for the whole life of the view
     * model.
     */
    init {
        listenForActionChanges()
    }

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

    override fun setOrderArticleId(id: Int) {
        orderArticleId = id
        loadPreview()

    }

    fun loadPreview() {
        // An id of 0 means unset; loading with it would request a preview that does not exist.
        if (getOrderArticleId() == 0) error("Trying to load before setting an orderArticleId")
        viewModelScope.launch {
            setLoading(true)
            polaroidRepository.loadPreview(getOrderArticleId())
            setLoading(false)
        }
    }

    fun cancelSession() {
        saveCompletionStatus(CompletionStatus.cancel)
    }

    fun endSession() {
        saveCompletionStatus(CompletionStatus.session_ended)
    }

    fun selectPage(page: Int) {
        val items = polaroidRepository.currentState().items

        // Clamped so callers may pass any page number; coerceIn throws if the list is empty.
        val newIndex = page.coerceIn(items.indices)
        storeFocusedIndex(newIndex)
        focusedIndex.value = newIndex
        val selectedPolaroid = items[newIndex]
        previewSummary.setSelectedImage(selectedPolaroid.polaroid.image.guid)

        // Selecting the last page is recorded in the summary so it can be reported with the
        // completion status.
        if (newIndex == items.lastIndex) {
            previewSummary.markLastPageSelected()
        }
    }

    /**
     * Unlike selectPage, the page is stored without clamping; the focusedPageAndIndex combine
     * corrects an out-of-range value.
     */
    fun jumpToPage(page: Int) {
        storeFocusedIndex(page)
        focusedIndex.value = page
        actionEvents.value = Event(PolaroidEvent.PageSelectedEvent)
    }

    fun replacePolaroid(newPicture: Picture, onReplaced: ((String, String)->Unit)? = null){
        // Loading is set before launching so the UI blocks immediately, not after ensureLoaded
        // returns.
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.ensureLoaded()
            // Editing needs a focused page; calling this before any page is focused throws inside
            // the coroutine.
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.currentState().items.map{it.polaroid}.toMutableList()
            val polaroid = items[index]
            // The upload runs off the main thread and must finish before the item is replaced,
            // since the new item needs the known picture.
            val upload: KnownPicture = withContext(Dispatchers.Default) {
                imageUpload.uploadPicture(newPicture)
            }
            items[index] = PolaroidItem(
                upload,
                polaroid
            )
            updatePolaroidPreview(items){success->
                if (success){
                    // Reports the old and new guids only after the server accepted the updated
                    // list.
                    onReplaced?.invoke(polaroid.image.guid, upload.picture.guid)
                }
            }
        }
    }

    /**
     * Sends the whole list, not just the edited item, so the repository replaces the preview in
     * one call.
     */
    private fun updatePolaroidPreview(items: List<PolaroidItem>, onComplete: ((success: Boolean)->Unit)? = null){
        setLoading(true)
        viewModelScope.launch {
            val result = polaroidRepository.updatePreview(items)
            setLoading(false)
            when(result){
                is ApiResult.ApiError -> {
                    // postValue is used because this may run off the main thread; failure leaves
                    // the local list unchanged.
                    actionEvents.postValue(Event(PolaroidEvent.ShowError(result.error)))
                    onComplete?.invoke(false)
                }
                is ApiResult.ApiSuccess -> {
                    onComplete?.invoke(true)
                }
            }
        }
    }

    override fun onAddTextStarted() {
        actionEvents.value = Event(PolaroidEvent.FinishEvent)
    }

    override fun onUnsupportedAction() {
        error("Not expected for polaroids")
    }

    override fun onRemoveRequested() {
        actionEvents.value = Event(PolaroidEvent.ContinueEvent)
    }

    override fun onSessionProceed(): Job {
        saveCompletionStatus(CompletionStatus.proceed)
        return super.onSessionProceed()
    }

    override fun getTrackingHelper() = trackingHelper

    override fun getPrintApi() = iPrintAPI

    override fun getProductName() = "polaroid"

    /**
     * The summary is updated before tracking so the event carries the new status.
     */
    private fun saveCompletionStatus(completionStatus: CompletionStatus) {
        previewSummary.setCompletionStatus(completionStatus)
        amplitudeTracker.track(previewSummary)
    }

    fun updatePolaroidText(newText: String) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.ensureLoaded()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.currentState().items.map{ it.polaroid }.toMutableList()

            val polaroid = items[index]

            items[index] = polaroid.copy(
                text = newText
            )
            updatePolaroidPreview(items)
        }
    }

    fun updatePolaroidTextColor(color: Int, enabled: Boolean) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.ensureLoaded()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.currentState().items.map{ it.polaroid }.toMutableList()

            val polaroid = items[index]

            items[index] = polaroid.copy(textColor = color)
            updatePolaroidPreview(items){success->
                if (success && enabled){
                    actionEvents.value = Event(PolaroidEvent.ContinueEvent)
                }
            }
        }
    }
    
    fun updatePolaroidTextFont(textFont: String) {
        setLoading(true)
        viewModelScope.launch {
            polaroidRepository.ensureLoaded()
            val index = focusedIndex.value ?: throw IllegalStateException()
            val items = polaroidRepository.currentState().items.map{ it.polaroid }.toMutableList()
            
            val polaroid = items[index]
            
            items[index] = polaroid.copy(textFont = textFont)
            updatePolaroidPreview(items){success->
                if (success){
                    actionEvents.value = Event(PolaroidEvent.ContinueEvent)
                }
            }
        }
    }

    /**
     * An empty list is ignored to avoid a pointless update call.
     */
    fun addPolaroids(newPolaroids: List<PolaroidItem>) {
        if (newPolaroids.isEmpty()) return
        viewModelScope.launch {
            polaroidRepository.ensureLoaded()
            val items = polaroidRepository.currentState().items.map{it.polaroid}.toMutableList()
            val oldCount = items.size
            items.addAll(newPolaroids)

            updatePolaroidPreview(items){success->
                if (success){
                    // Reads the list again after the update, so the new last index includes the
                    // added polaroids.
                    selectPage(polaroidRepository.currentState().items.lastIndex)
                }
            }
        }
    }
}
