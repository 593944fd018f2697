/*
 * Backs the intro page editor by loading the page once, then keeping the UI state, title and
 * description in separate flows that edits update in place. A snapshot taken at load time lets
 * isUnchanged spot edits, and imageState records whether the picture was kept, removed or
 * replaced. buildEditorParams turns the current state into a PageState.IntroPage, and if a new
 * picture was chosen it starts the upload at that point. Lifecycle callbacks and finish complete
 * the GardeLin created after loading and send any result to the tracker.
 */
package app.dormevo

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.article.response.IntroPage

import app.base.SafeStateFlow

import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.ImageFormat.FORMAT_ORIGINAL
import app.image.glide.ImageUtil.ImageSource

import app.gardelin.GardeLin

import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader

import app.specialpage.IntroPageFetcher

import analytics.EventTracker
import analytics.LifecycleListener
import analytics.Trackable

import app.gallery.ResultAction
import app.gallery.ResultAction.cancel
import app.gallery.ResultAction.session_ended

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.asLoaded

import com.evrolor.image.beans.Element
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

import ui.customviews.TalretorTextFieldInput

import aldavel.EntryPoint
import aldavel.PageState

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroPageViewModel(
    override val trackingHelper: EventTracker,
    private val getIntroPage: IntroPageFetcher,
    private val imageUtil: ImageUtil,
    private val imageElementsHelper: ImageElementsHelper,
    private val imageUpload: ImageUploader,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), Trackable, LifecycleListener {

    /**
     * Missing navigation arguments fall back to article 0, page 0 and not editing.
     */
    private val orderArticleId = savedStateHandle.get<Int>("orderArticleId") ?: 0
    private val pageIndex = savedStateHandle.get<Int>("pageIndex") ?: 0
    private val isEditing = savedStateHandle.get<Boolean>("isEditing") ?: false
    /**
     * The entryPoint argument is required, because the !! throws if it is absent.
     */
    private val entryPoint = EntryPoint.fromValue(savedStateHandle.get<String>("entryPoint")!!)
    private val _imageState = SafeStateFlow<UiState<IntroPageUiState>>(UiState.Content(null))
    val imageFlow = _imageState

    /**
     * Null means the page came without an image and the user has not picked or removed one yet.
     */
    private var imageState: IntroPageImageState? = null
    /**
     * Holds the values as loaded, so isSameAsStored has something to compare the current edits
     * against.
     */
    private var loadedDataState: IntroPageDataState? = null

    private val _title = MutableStateFlow(TextFieldValue(""))
    val titleState = _title

    private val _description = MutableStateFlow(TextFieldValue(""))
    val descriptionState = _description

    override var completion: GardeLin? = null

    init {
        _imageState.launchCollect(this) { result ->
            val introPage = result(
                getIntroPage.fetchIntroPageInfo(orderArticleId, pageIndex)
            )

            // The tracking completion exists only once the page has loaded, so lifecycle callbacks
            // before that point do nothing.
            completion = GardeLin(entryPoint)
            loadedDataState = IntroPageDataState(
                introPage.isKeepingCoverTitle,
                introPage.toTitleText().text,
                introPage.description
            )
            imageState = introPage.image?.let {
                IntroPageImageState.Initial(it)
            }

            _imageState.updateState(introPage.toImageState())
            _title.value = introPage.toTitleText()
            _description.value = TextFieldValue(introPage.description)
        }
    }

    /**
     * Each start completes the current completion with cancel and tracks whatever complete
     * returns.
     */
    override fun onStart() {
        completion?.complete(cancel)?.let { trackingHelper.trackItem(it) }
    }

    override fun onStop() {
        // session_ended is recorded only when no status has been set yet, so it never replaces an
        // earlier cancel or finish status.
        completion?.takeIf { it.completionStatus == null }?.complete(session_ended)?.let {
            trackingHelper.trackItem(it)
        }
    }

    override fun onDestroy() {
        // Clearing the status lets onStop record again if this completion is reused.
        completion?.completionStatus = null
    }

    fun isUnchanged(): Boolean {
        // Returns true before the page has loaded, so there is never anything to discard at that
        // point.
        val uiState = _imageState.value.asLoaded()?.value ?: return true
        val currentState = IntroPageDataState(
            uiState.isKeepingCoverTitle,
            _title.value.text,
            _description.value.text
        )
        return isSameAsStored(currentState)
    }

    /**
     * Selected gives a freshly uploaded picture, Removed gives null, Initial gives the server
     * element unchanged, and no state gives null.
     */
    fun getCurrentImageElement(): Element.ImageElement? = when {
        imageState?.isPictureSet() == true -> {
            when (val imageState = imageState) {
                is IntroPageImageState.Selected -> Element.ImageElement(uploadPicture(imageState)).copy()

                else -> null
            }
        }

        imageState is IntroPageImageState.Initial -> (imageState as IntroPageImageState.Initial).imageElement
        else -> null
    }

    private fun IntroPage.toImageState(): UiState.Loaded<IntroPageUiState> {
        // A server image is shown through its guid at original resolution, and placeHolderImage is
        // filled from introPhotoGuid.
        val imageSource = this.image?.let { imageElement ->
            IdentifiedPicture(imageElement.guid).getImageModel(imageUtil, FORMAT_ORIGINAL)
        }

        return UiState.Loaded(
            value = IntroPageUiState(
                selectedPicture = imageSource,
                isKeepingCoverTitle = isKeepingCoverTitle,
                bookCoverTitle = bookCoverTitle,
                titleMaxCharacterCount = titleMaxCharacterCount,
                descriptionMaxCharacterCount = descriptionMaxCharacterCount,
                placeHolderImage = introPhotoGuid
            )
        )
    }

    private fun IntroPage.toTitleText(): TextFieldValue {
        // For example, with the keeping flag set and bookCoverTitle "My Book", the field starts as
        // "My Book" whatever pageTitle holds.
        val title = when (isKeepingCoverTitle) {
            true -> bookCoverTitle
            false -> pageTitle
        }

        return TextFieldValue(title)
    }

    fun onTitleChanged(title: TalretorTextFieldInput) {
        _imageState.value.asLoaded()?.value?.also { currentState ->
            _imageState.updateState(
                UiState.Loaded(
                    currentState.copy(isKeepingCoverTitle = title.value.text == currentState.bookCoverTitle)
                )
            )
        }

        _title.value = title.value
    }

    fun onDescriptionChanged(description: TalretorTextFieldInput) {
        _description.value = description.value
    }

    fun buildEditorParams() = PageState.IntroPage(
        isKeepingCoverTitle = _imageState.value.asLoaded()?.value?.isKeepingCoverTitle ?: false,
        title = _title.value.text,
        description = _description.value.text,
        imageElement = getCurrentImageElement(),
        isEditing = isEditing
    )

    fun onEditRequested() {
        _imageState.value.asLoaded()?.value?.also { currentState ->
            if (currentState.isKeepingCoverTitle.not()) {
                _title.value =
                    TextFieldValue(
                        currentState.bookCoverTitle,
                        TextRange(currentState.bookCoverTitle.length)
                    )
            }
            _imageState.updateState(
                UiState.Loaded(
                    currentState.copy(
                        isKeepingCoverTitle = !currentState.isKeepingCoverTitle
                    )
                )
            )
        }
    }

    fun onPictureSelected(picture: Picture?) {
        if (picture != null) {
            // The image model is built on IO first, and imageState switches to Selected only after
            // that, back in viewModelScope. Until then, isUnchanged still sees the old picture
            // state.
            viewModelScope.launch {
                withContext(IO) {
                    updateImageModel(picture.getImageModel(imageUtil, FORMAT_ORIGINAL))
                }
                imageState = IntroPageImageState.Selected(picture = picture)
            }
        } else {
            // Removal happens at once, with no background work.
            updateImageModel(null)
            imageState = IntroPageImageState.Removed
        }
    }

    private fun uploadPicture(imageState: IntroPageImageState.Selected): KnownPicture =
        imageElementsHelper.toKnownPicture(imageState.picture, UploadingPicture.ResolutionType.BOOK)
            .also { imageUpload.startUpload() }

    private fun updateImageModel(imageModel: ImageSource?) {
        // Does nothing while the page is not loaded, so a picture picked before loading is not
        // shown in the UI state.
        _imageState.value.asLoaded()?.value?.also { currentState ->
            _imageState.updateState(UiState.Loaded(currentState.copy(selectedPicture = imageModel)))
        }
    }

    // A removed or newly selected picture always counts as a change.
    private fun isSameAsStored(state: IntroPageDataState) =
        loadedDataState == state && imageState?.isPictureSet() != true

    override fun finish(status: ResultAction) {
        // Records the given result and tracks the item that completing it returns.
        completion?.complete(status)?.let { trackingHelper.trackItem(it) }
    }

    override val eventName = "CustomPageIntro"

    override val properties: Map<String, Any>? = null
}
