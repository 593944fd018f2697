/*
 * Drives the print size picker: it loads the print products, keeps the photos chosen for each
 * product, and turns those choices into prints. loadProducts must finish before updateItems,
 * selectProduct or toggleElement run, since they read products and selectedProductIndex, which it
 * sets. Every change rebuilds itemsLiveData and hands per-product photo counts to pickerEvent.
 * Depending on filterType, onDoneClicked saves the pictures and either returns them through
 * addMoreLiveData or creates a prints article.
 */
package app.lantelor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.picker.PickerMode
import app.picker.inject.ProductMelreBexViewModel
import app.res.ViewEvent
import app.ui.DeviceUtils
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.CreatePrint
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.beans.ProductGroup
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import app.model.CreateArticlePrintsRequest
import app.print.api.PrintsApi
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.resources5.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import facedetection.MagicSelectionHelper
import javax.inject.Provider
import products.SelectionState
import kotlin.properties.Delegates

@HiltViewModel
class PrintProductPickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: AnalyticsTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    imageElementsHelper: ImageElementsHelper,
    featureFlagsProvider: FeatureFlagsProvider,
    private val iPrintsAPI: PrintsApi,
    private val imageUpload: ImageUploader,
    imageSyncHelper: SmartImageSyncHelper,
    savedStateHandle: SavedStateHandle
) : ProductMelreBexViewModel(
    trackingHelper, amplitudeTracker, magicSelectionHelper, loggingHelper,
    imageElementsHelper, featureFlagsProvider, imageSyncHelper, savedStateHandle
) {

    /**
     * Reading this before loadProducts or selectProduct assigns it throws IllegalStateException.
     */
    var selectedProductIndex: Int by Delegates.notNull()
    /**
     * Chooses the branch taken in onDoneClicked; it must be set before done is clicked, or reading
     * it throws.
     */
    lateinit var filterType: PrintsMelreBexUseCase
    /**
     * Blocks a second submission while one runs; only the failed article creation branch clears
     * it, so after a success or ADD_MORE later done clicks return early.
     */
    private var isLoading = false

    /**
     * One entry per format from the last successful loadProducts, in the order the API returned
     * them; selectedProductIndex indexes into it.
     */
    lateinit var products: List<PrintProductWithSelection>
        private set
    override val maxElementCount: MaxElementCount = MaxElementCount.Infinite
    override val pickerEvent = LanteLorAnalytics()

    val minSelectionCount = 1

    private val _itemsLiveData = MutableLiveData<List<PrintProductAccessoryPickerOption>>()
    val itemsLiveData: LiveData<List<PrintProductAccessoryPickerOption>>
        get() = _itemsLiveData

    private val _orderCreatedLiveData = MutableLiveData<ViewEvent<Any>>()
    val orderCreatedLiveData: LiveData<ViewEvent<Any>>
        get() = _orderCreatedLiveData

    private val _errorLiveData = MutableLiveData<ViewEvent<Any>>()
    val errorLiveData: LiveData<ViewEvent<Any>>
        get() = _errorLiveData

    private val _addMoreLiveData = MutableLiveData<ViewEvent<List<CreatePrint>>>()
    val addMoreLiveData: LiveData<ViewEvent<List<CreatePrint>>>
        get() = _addMoreLiveData

    override val isPreselectEnabled: Boolean
        get() = true

    fun hasSelection(): Boolean {
        return selectedElements.size >= minSelectionCount
    }

    /**
     * SELECTED takes precedence over HIGHLIGHTED: with photo counts [2, 0, 1] and index 1, the
     * states are HIGHLIGHTED, SELECTED, HIGHLIGHTED, and pickerEvent gets the counts 2, 0, 1.
     */
    fun updateItems() {
        val element = products.mapIndexed { i, product ->
            val state = when {
                selectedProductIndex == i -> SelectionState.SELECTED
                product.selection.isNotEmpty() -> SelectionState.HIGHLIGHTED
                else -> SelectionState.REGULAR
            }
            PrintProductAccessoryPickerOption(product.printProduct, state)
        }
        // setValue needs the main thread; loadProducts reaches this through viewModelScope, whose
        // default dispatcher is the main thread.
        _itemsLiveData.value = element
        pickerEvent.setProductSelections(
            products.map { product ->
                Pair(product.printProduct, product.selection.size)
            }
        )
    }

    override fun onDoneClicked() {
        // The base handling runs first, even when the network check below then stops the order.
        super.onDoneClicked()

        if (!DeviceUtils.isNetworkAvailable(context)) {
            DeviceUtils.showNoNetworkMessage(context)
            return
        }

        if (isLoading) return
        isLoading = true

        // Work runs on the IO dispatcher, so every LiveData update below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            postSelectionChanged(true)

            loadMetadataAsync(10000L)

            // Only products with photos contribute; each selected element is cast to
            // ArticleElement.Image, and each item savePictures returns becomes one CreatePrint
            // with its product. For example, two saved photos on one size and one on another give
            // three entries, grouped by product in list order.
            val result = products
                .filter { it.selection.isNotEmpty() }
                .map {
                    imageElementsHelper.savePictures(
                        it.selection.map { item -> item as ArticleElement.Image },
                        UploadingPicture.ResolutionType.PRINTS
                    ).map { data ->
                        Pair(
                            data,
                            it.printProduct
                        )
                    }
                }
                .flatten()
                .map { CreatePrint(it.first, it.second) }

            when (filterType) {
                PrintsMelreBexUseCase.ADD_MORE -> {
                    // Hands the prints back without calling the API; isLoading stays set.
                    _addMoreLiveData.postValue(ViewEvent(result))
                }
                PrintsMelreBexUseCase.CREATE_NEW -> {
                    val article = iPrintsAPI.createPrintsArticle(CreateArticlePrintsRequest(result))
                    // Runs for both outcomes, before the result is checked.
                    postSelectionChanged(false)
                    when (article) {
                        is TypedResult.Success -> {
                            triggerRefresh()
                            trackingHelper.trackEventWithProperties(
                                "proxy_revenue",
                                "created_product",
                                mapOf("print_product_type" to article.value.article.productGroup)
                            )
                            imageUpload.startUploadServiceIfNeeded()
                            _orderCreatedLiveData.postValue(ViewEvent(article.value.article.orderArticleId))
                        }
                        is TypedResult.Failure -> {
                            // A failed creation counts as a network-error continue for analytics
                            // and is marked as the last action.
                            pickerEvent.apply {
                                unsuccessfulContinueNetworkError++
                                lastActionBeforeEnd =
                                    ProductMelreBexEvent.PickerAction.unsuccessful_continue_network_error
                            }
                            isLoading = false
                            _errorLiveData.postValue(ViewEvent(article.error))
                        }
                    }
                }
            }
        }
    }

    /**
     * A null formatId falls back to the response's defaultFormatId: with formats f1, f2, f3 and
     * default f2, index 1 is selected. onComplete is called only on success; a failure is posted
     * to errorLiveData and products is left unchanged.
     */
    fun loadProducts(formatId: String?, onComplete: (TypedResult<List<PrintProduct>, *>) -> Unit) {
        viewModelScope.launch {
            val printProducts = iPrintsAPI.getPrintProducts()
            when (printProducts) {
                is TypedResult.Success -> {
                    // Each load replaces products with empty selections, dropping any earlier
                    // picks.
                    products = printProducts.value.formats.map { PrintProductWithSelection(it) }
                    selectedProductIndex = printProducts.value.formats.indexOfFirst { it.formatId == (formatId ?: printProducts.value.defaultFormatId) }
                    updateItems()
                    onComplete.invoke(TypedResult.Success(printProducts.value.formats))
                }
                is TypedResult.Failure -> {
                    _errorLiveData.postValue(ViewEvent(printProducts.error))
                }
            }
        }
    }

    /**
     * Switching size keeps every product's photos and only changes which product later toggles
     * apply to; each call counts as one switch.
     */
    fun selectProduct(index: Int) {
        selectedProductIndex = index
        updateItems()
        pickerEvent.incrementSwitchSize()
    }

    override val productKey: String = ProductGroup.KEY_PRINTS

    /**
     * A photo already on the current product is removed and deselected through the base class; one
     * on another product is moved here without the base toggle; a new one is selected through the
     * base class and added. Every path updates style, options and selection notice, then returns
     * true.
     */
    override fun toggleElement(element: PickerElement): Boolean {
        val product = products[selectedProductIndex]

        if (product.selection.remove(element.protoElement)) {
            super.toggleElement(element)
        } else {
            // An element already selected for another product is moved to the current one
            val success = products.any { it.selection.remove(element.protoElement) }
            // any stops at the first product that held the element, and the current product was
            // already checked above, so removal there cannot succeed.
            if (success) {
                product.selection.add(element.protoElement)
                pickerEvent.unselectedPhotosTotal++
                pickerEvent.selectedPhotosTotal++
                applyProductStyle(element, product.printProduct)
                updateItems()
                postSelectionChanged(true)
                return true
            }

            super.toggleElement(element)
            product.selection.add(element.protoElement)
        }
        applyProductStyle(element, product.printProduct)
        updateItems()
        postSelectionChanged(true)
        return true
    }

    fun applyProductStyle(element: PickerElement, product: PrintProduct) {
        val title = product.titleText(context)
        val custom = context.getString(StringIds.picturechooser_selection_multiple_products)
        // The print size marks a photo picked for one product; the custom text marks one picked
        // for several.
        element.style = PickerElement.Style(
            selectedText = title,
            multipleSelectedText = custom
        )
    }

    /**
     * selection is changed in place by toggleElement and holds the protoElement of each chosen
     * picker element.
     */
    data class PrintProductWithSelection(
        var printProduct: PrintProduct,
        val selection: MutableList<ArticleElement> = mutableListOf()
    )
}
