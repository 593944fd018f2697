/*
 * Runs the Done step of the polaroid picker. It checks the selection size against the product
 * group's minimum and box size, saves the selected images as polaroids, and then does one of two
 * things. In add-more mode it hands the polaroids back through the add-more LiveData. In new mode
 * it posts a new article to the print service and reports the result through the order LiveData or
 * the error LiveData. All counts come from the inherited productGroup and selectedElements.
 * setFilterType must run before any count method or Done, because they all read the lateinit
 * filter type.
 */
package app.polaroid

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import facedetection.MagicSelectionHelper
import javax.inject.Provider
import app.model.PolaroidsRequest
import app.picker.PickerMode
import app.picker.inject.ProductMelreBexViewModel
import app.print.api.PrintService
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.res.ViewEvent
import com.evrolor.common.Event
import app.ui.DeviceUtils
import analytics.AnalyticsTracker
import analytics.EventTracker
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.ProductGroup
import kotlinx.coroutines.launch
import print.model.Polaroid
import kotlin.math.ceil
import kotlin.math.max

@HiltViewModel
class PolaroidEditorViewModel @Inject constructor(
    @ApplicationContext context: Context,
    iPrintAPI: PrintService,
    imageUpload: ImageUploader,
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: AnalyticsTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    imageElementsHelper: ImageElementsHelper,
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

    private val appContext = context
    private val printApi = iPrintAPI
    private val imageUploadHelper = imageUpload
    private val eventTracker = trackingHelper
    /**
     * getImageBean returns this one instance, so the failure counters added in onDoneClicked build
     * up on it across attempts.
     */
    private val defaultElementType = ProductMelreBexEvent("polaroid")

    private var editorType = PickerMode.IMAGE
    /**
     * Reading this before setFilterType throws UninitializedPropertyAccessException, and so does
     * every count method and onDoneClicked.
     */
    private lateinit var filterType: PolaroidEditType
    /**
     * Set just before the submit coroutine starts. Only the failure branch clears it, so after a
     * success or an add-more handoff, later Done taps return early.
     */
    private var submitting = false
    override val maxElementCount: MaxElementCount = MaxElementCount.Infinite

    private val orderLiveData = MutableLiveData<ViewEvent<*>>()
    private val errorLiveData = MutableLiveData<ViewEvent<*>>()
    private val addMoreLiveData = MutableLiveData<ViewEvent<*>>()
    private val bundleSnackbar = MutableLiveData<Event<Unit>>()

    /** Fires when Done is tapped with a count that does not fill whole boxes. */
    val bundleSnackbarLiveData: LiveData<Event<Unit>>
        get() = bundleSnackbar

    /** The fewest polaroids an article takes, once the product group is loaded. */
    val minQuantity: Int?
        get() = productGroup?.minElementCount

    /** How many polaroids come in one box, once the product group is loaded. */
    val bundleAPiece: Int?
        get() = productGroup?.maxElementCount

    /** The polaroids the selection is rounded up to. */
    val maxPolaroids: Int
        get() = getExpectedElementTotal()

    override val isPreselectEnabled: Boolean
        get() = true

    override val productKey: String
        get() = ProductGroup.KEY_POLAROID

    override var melreBexMode: PickerMode
        get() = editorType
        set(mode) {
            editorType = mode
        }

    /**
     * Whether at least the required number of elements is selected
     */
    fun hasSelection(): Boolean {
        // Null means the product group has not loaded, and that counts as no selection.
        return when (val requiredCount = getRequiredElementCount()) {
            null -> false
            else -> selectedElements.size >= requiredCount
        }
    }

    fun getGroupMaxElementCount(): Int? {
        return productGroup?.maxElementCount
    }

    /**
     * Both counts are force-unwrapped, so this throws if the product group is missing. Example in
     * new mode with min 12 and box 6: 18 selected is valid, but 15 is not, because 15 % 6 = 3.
     */
    fun isElementCountValid(): Boolean {
        return selectedElements.size >= getRequiredElementCount()!! &&
            selectedElements.size % getGroupMaxElementCount()!! == 0
    }

    fun getFilterType(): PolaroidEditType {
        return filterType
    }

    fun getAddMoreLiveData(): LiveData<ViewEvent<*>> {
        return addMoreLiveData
    }

    fun getRequiredElementCount(): Int? {
        // Add-more needs at least one full box. A new article needs the group minimum.
        val requiredElements = if (getFilterType() == PolaroidEditType.TYPE_ADD_MORE) {
            getGroupMaxElementCount()
        } else {
            productGroup?.minElementCount
        }
        return requiredElements
    }

    fun getErrorLiveData(): LiveData<ViewEvent<*>> {
        return errorLiveData
    }

    fun getOrderLiveData(): LiveData<ViewEvent<*>> {
        return orderLiveData
    }

    /**
     * Rounds the selection up to whole boxes, never below the mode's starting amount, and returns
     * 0 until the group loads.
     */
    fun getExpectedElementTotal(): Int {
        return if (productGroup == null) {
            0
        } else {
            val loadedMinCount = if (getFilterType() == PolaroidEditType.TYPE_NEW) {
                productGroup?.minElementCount ?: 0
            } else {
                productGroup?.maxElementCount ?: 0
            }
            val groupMaxCount = productGroup?.maxElementCount ?: 0
            val selectedCount = selectedElements.size
            val selectedInBatches = ceil(selectedCount.toDouble() / groupMaxCount).toInt()
            // With min 12, box 6 in new mode and 14 selected: ceil(14/6)=3 and 12/6=2, so max is 3
            // and the result is 18. With nothing selected the result is 12.
            groupMaxCount * max(loadedMinCount / groupMaxCount, selectedInBatches)
        }
    }

    fun setFilterType(filterType: PolaroidEditType) {
        this.filterType = filterType
    }

    /**
     * Validates the selection, then either hands the polaroids back for adding more
     * or creates a new polaroid article from them.
     */
    override fun onDoneClicked() {
        super.onDoneClicked()

        // A count that is too small or not a whole number of boxes stops here before the network
        // check. It fires the snackbar event and records the failed continue.
        if (!isElementCountValid()) {
            bundleSnackbar.value = Event(Unit)
            onUnsuccessfulContinue()
            return
        }

        if (!DeviceUtils.isNetworkAvailable(appContext)) {
            DeviceUtils.showNoNetworkMessage(appContext)
            return
        }

        // Ignores repeat taps while a submit is running or has already finished.
        if (submitting) {
            return
        }
        submitting = true
        viewModelScope.launch {
            postSelectionChanged(true)
            loadMetadataAsync(10000L)
            // Every selected element's protoElement is cast to ArticleElement.Image, so any other
            // element type throws ClassCastException.
            val selectedElements = selectedElements.map {
                it.protoElement as ArticleElement.Image
            }
            val imageList = imageElementsHelper.savePictures(selectedElements, UploadingPicture.ResolutionType.POLAROID)
            val polaroids = imageList.map {
                // Each saved picture becomes a polaroid with two empty strings and Color.BLACK as
                // its starting values.
                Polaroid(it, "", Color.BLACK, "")
            }

            val result = when (getFilterType()) {
                PolaroidEditType.TYPE_ADD_MORE -> {
                    // return@launch ends the coroutine here, so postSelectionChanged(false) and
                    // the result handling below are skipped in add-more mode.
                    addMoreLiveData.value = ViewEvent(polaroids)
                    return@launch
                }

                PolaroidEditType.TYPE_NEW -> printApi.postArticlePolaroid(PolaroidsRequest(polaroids))
            }

            postSelectionChanged(false)
            when (result) {
                is TypedResult.Success -> {
                    // On success it refreshes, logs proxy_revenue with the article's product
                    // group, clears pending uploads, and then emits the order article id.
                    triggerRefresh()
                    val metadata = mapOf("print_product_type" to result.value.article.productGroup)
                    eventTracker.trackEventWithProperties("proxy_revenue", "created_product", metadata)
                    imageUploadHelper.clearUploads()
                    orderLiveData.value = ViewEvent(result.value.article.orderArticleId)
                }
                is TypedResult.Failure -> {
                    // Records the network failure on the shared tracking bean, lets Done be tried
                    // again, and emits the error.
                    this@PolaroidEditorViewModel.getImageBean().also {
                        it.unsuccessfulContinueNetworkError += 1
                        it.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.unsuccessful_continue_network_error
                    }
                    submitting = false
                    errorLiveData.value = ViewEvent(result.error)
                }
            }
        }
    }

    override fun getImageBean(): ProductMelreBexEvent {
        return defaultElementType
    }
}
