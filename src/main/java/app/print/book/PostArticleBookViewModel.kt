/*
 * Runs the book product flow of a picker: once the user confirms a selection, it checks the
 * network, saves the chosen images, derives a title, posts everything through PrintService and
 * reports the outcome. The class extends a shared picker view model, which supplies
 * selectedElements and productGroup, and fills in the book-specific settings. onDoneClicked
 * launches one coroutine whose result ends in either successEvent or failureEvent, which the
 * screen reads through getSuccessEvent and getFailureEvent. The posting flag blocks further taps
 * until a failure clears it.
 */
package app.print.book

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.ProductElements
import app.picker.PickerMode
import app.picker.inject.ProductMelreBexViewModel
import app.print.api.PrintService
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.res.ViewEvent
import app.ui.DeviceUtils
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import facedetection.MagicSelectionHelper
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.ProductGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

@HiltViewModel
class PostArticleBookViewModel @Inject constructor(
    @ApplicationContext context: Context,
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: AnalyticsTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    private val printApi: PrintService,
    imageElementsHelper: ImageElementsHelper,
    private val imageUpload: ImageUploader,
    featureFlagsProvider: FeatureFlagsProvider,
    imageSyncHelper: SmartImageSyncHelper,
    savedStateHandle: SavedStateHandle
) : ProductMelreBexViewModel(
    trackingHelper,
    amplitudeTracker,
    magicSelectionHelper,
    loggingHelper,
    imageElementsHelper,
    featureFlagsProvider,
    imageSyncHelper,
    savedStateHandle
) {
    override val isPreselectEnabled: Boolean
        get() = true

    override val pickerEvent: ProductMelreBexEvent = ProductMelreBexEvent("book")
    private val appContext = context
    override var melreBexMode: PickerMode = PickerMode.ALL_NO_VIDEO
    override val productKey: String = ProductGroup.KEY_BOOK
    private val failureEvent = MutableLiveData<ViewEvent<*>>()
    private val successEvent = MutableLiveData<ViewEvent<*>>()

    /**
     * True once the selection reaches the group's minimum; while productGroup is null the minimum
     * is 0, so any selection, even an empty one, counts.
     */
    val hasSelection: Boolean get() = selectedElements.size >= (productGroup?.minElementCount ?: 0)

    /**
     * Throws if productGroup or its maxElementCount is null, so read it only after the group has
     * loaded.
     */
    override val maxElementCount: MaxElementCount get() = MaxElementCount.Limited(productGroup!!.maxElementCount!!)

    val analyticsType: String get() = "book"

    fun getFailureEvent(): LiveData<ViewEvent<*>> = failureEvent
    var postTitle: String? = null

    // Title from the smart suggestion, else from the album holding the most selected elements
    private fun computeTitleInfo(): Pair<String?, Boolean> {
        // A smart suggestion wins outright, and its single-album flag is always false.
        if (pickerEvent.suggestion != null) return Pair(pickerEvent.suggestion!!.title, false)
        val elements = selectedElements
        val withAlbum = elements.filter { it.album != null }
        val groups = withAlbum.groupBy { it.album }
        // On a tie maxByOrNull keeps the first largest group; with albums A (3 elements) and B (2)
        // the title is A's name, and with no albums it is null.
        val dominant = groups.maxByOrNull { it.value.size }
        val title = dominant?.key?.name
        // The flag is true only when every album-tagged element shares one album whose title is
        // custom; the key cannot be null because untagged elements were filtered out above.
        val single = groups.size == 1 && groups.keys.first()!!.isCustomTitle
        return Pair(title, single)
    }

    fun getSuccessEvent(): LiveData<ViewEvent<*>> = successEvent

    private var posting = false
    override fun onDoneClicked() {
        super.onDoneClicked()
        if (!DeviceUtils.isNetworkAvailable(appContext)) {
            DeviceUtils.showNoNetworkMessage(appContext)
            return
        }
        // Checked after the network test, so an offline tap never sets the flag; after a success
        // it stays true and later taps do nothing.
        if (posting) return
        posting = true

        viewModelScope.launch {
            postLoading(true)
            // Passes a limit of 10 seconds, that is 10,000 ms, and runs before the images are
            // saved.
            loadMetadataAsync(10.seconds.inWholeMilliseconds)

            // The cast throws if any selected element is not an ArticleElement.Image.
            val pickerElement = selectedElements.map { it.protoElement as ArticleElement.Image }
            val toUploadingPictures = imageElementsHelper.savePictures(pickerElement, UploadingPicture.ResolutionType.BOOK)
            val titleInfo = computeTitleInfo()
            val elements = ProductElements(toUploadingPictures, titleInfo.first, titleInfo.second, postTitle)
            val result = printApi.postArticleBook(elements)
            // Loading is turned off before branching, so both outcomes hide it.
            postLoading(false)
            when (result) {
                is TypedResult.Success -> {
                    triggerRefresh()
                    trackingHelper.trackEventWithProperties(
                        "proxy_revenue", "created_product", mapOf("print_product_type" to result.value.article.productGroup)
                    )
                    imageUpload.startUploadServiceIfNeeded()
                    // The event carries the pair of orderId and orderArticleId.
                    successEvent.value = ViewEvent((result.value.orderId to result.value.article.orderArticleId))
                }

                is TypedResult.Failure -> {
                    // Records the failure on pickerEvent and resets posting, so the user can
                    // retry.
                    pickerEvent.unsuccessfulContinueNetworkError += 1
                    pickerEvent.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.unsuccessful_continue_network_error
                    posting = false
                    failureEvent.value = ViewEvent(result.error)
                }
            }
        }
    }
}
