/*
 * Lets the user assign picked images to print formats, with each format keeping its own image
 * list, and then submits them. loadProducts fills products and the selected index. toggleElement
 * moves an image into, out of, or between those lists. refreshProductList republishes the list
 * states and counts. onDoneClick waits for uploads, pairs each image with its format, and then
 * either returns the pairs (ADD_MORE) or creates an article through printsApi (CREATE_NEW);
 * products, selectedProductIndex and filterType must be set before toggling or finishing.
 */
package com.evrolor.print.ui.article.prints.picker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ar.ElementKind
import ay.MagicSelectionHelper
import bw.FilterType
import bw.ProductItem
import bw.ProductSelectionState
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.network.ApiError
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.MelreBexState
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ProtoElement
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.print.beans.CreatePrint
import com.evrolor.print.beans.PrintProduct
import cp.ApiResult
import cp.Event
import cv.ImageMelreBexViewModel
import dq.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nw.ProductItemState
import nw.ProductListItem
import oq.ImageElementsHelper
import oq.ImageUploader
import rp.ErrorDisplayable
import tu.IPrintsAPI
import uq.MagicSelection
import xp.AmplitudeTracker
import xt.ResourceIds
import xu.CreatePrintsArticleRequest
import yp.LoggingHelper
import yp.TrackingHelper
import kotlin.properties.Delegates

class PrintsMelreBexViewModel(
	private val context: Context,
	private val trackingHelper: TrackingHelper,
	amplitudeTracker: AmplitudeTracker,
	loggingHelper: LoggingHelper,
	magicSelectionHelper: MagicSelectionHelper<MagicSelection>,
	imageElementsHelper: ImageElementsHelper<UploadingPicture>,
	featureFlagsProvider: FeatureFlagProvider,
	private val printsApi: IPrintsAPI,
	private val imageUpload: ImageUploader,
	imageSyncHelper: ImageSyncHelper,
	savedStateHandle: SavedStateHandle
) : ImageMelreBexViewModel(
	trackingHelper,
	amplitudeTracker,
	magicSelectionHelper,
	loggingHelper,
	imageElementsHelper,
	featureFlagsProvider,
	imageSyncHelper,
	savedStateHandle
) {

	/**
	 * Read in onDoneClick; if it is never assigned, that read throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var filterType: FilterType
	override val maxElementCount = MaxElementCount.Infinite
	override val productSelectionState = ProductSelectionState()
	override var elementKind = ElementKind.IMAGE
	override fun allowsMultipleSelection() = true
	val minElementCount = 1
	private val _productsLiveData = MutableLiveData<List<ProductListItem>>()
	val productsLiveData: LiveData<List<ProductListItem>> get() = _productsLiveData
	lateinit var products: List<PrintProductWithSelection>
	/**
	 * Reading this before loadProducts succeeds throws IllegalStateException.
	 */
	private var selectedProductIndex: Int by Delegates.notNull()


	private val _orderIdLiveData = MutableLiveData<Event<Int>>()
	val orderIdLiveData: LiveData<Event<Int>> get() = _orderIdLiveData
	private val _errorLiveData = MutableLiveData<Event<ErrorDisplayable>>()
	val errorLiveData: LiveData<Event<ErrorDisplayable>> get() = _errorLiveData
	private val _createdPrintsLiveData = MutableLiveData<Event<List<CreatePrint>>>()
	val createdPrintsLiveData: LiveData<Event<List<CreatePrint>>> get() = _createdPrintsLiveData

	/**
	 * Blocks repeated submissions; only the API error branch clears it again.
	 */
	private var submitting = false

	private fun refreshProductList() {
		// SELECTED takes precedence over HIGHLIGHTED: with index 1 selected and holding 2 images,
		// and index 0 holding 3, item 0 is HIGHLIGHTED and item 1 is SELECTED.
		_productsLiveData.value = products.mapIndexed { index, product ->
			ProductItem(
				printProduct = product.printProduct,
				state = if (selectedProductIndex == index) ProductItemState.SELECTED
				else if (product.selection.isNotEmpty()) ProductItemState.HIGHLIGHTED
				else ProductItemState.REGULAR
			)
		}
		// Reports each format paired with how many images it currently holds.
		productSelectionState.updateCounts(products.map { it.printProduct to it.selection.size })
	}

	override fun hasMinimumSelection(): Boolean {
		return selectedElements.size >= minElementCount
	}

	override fun onDoneClick() {
		super.onDoneClick()
		// Checked before the submitting guard, so a missing permission returns without locking
		// further attempts.
		if (!PermissionUtils.hasRequiredPermission(context)) {
			PermissionUtils.requestRequiredPermission(context)
			return
		}

		if (submitting) {
			return
		}
		submitting = true

		viewModelScope.launch(Dispatchers.Main) {
			loading = true

			// wait up to 10 seconds for uploads
			waitForUploads(10_000)

			// Shadows the property and keeps only formats that hold at least one image.
			val products = products.filter { it.selection.isNotEmpty() }
			// One CreatePrint per image: a format with 2 images plus another with 1 yields 3
			// entries.
			val createPrints = products
				.flatMap { product ->
					imageElementsHelper.createElements(
						product.selection.map { it as ProtoElement.Image },
						UploadingPicture.Type.PRINTS
					).map { it to product.printProduct }
				}
				.map { CreatePrint(it.first, it.second) }

			when (filterType) {
				FilterType.ADD_MORE -> {
					_createdPrintsLiveData.value = Event(createPrints)
				}
				FilterType.CREATE_NEW -> {
					val response = printsApi.createPrintsArticle(
						CreatePrintsArticleRequest(createPrints)
					)
					// Loading is cleared here only for CREATE_NEW; the ADD_MORE branch leaves it
					// set.
					loading = false

					when {
						response is ApiResult.ApiSuccess -> {
							dismissPicker()

							val article = response.value.article
							trackingHelper.trackEvent(
								"proxy_revenue",
								"created_product",
								mapOf("print_product_type" to article.productGroup)
							)
							// Clears uploader state only after the article exists.
							imageUpload.reset()

							_orderIdLiveData.value = Event(article.orderArticleId)
						}
						response is ApiResult.ApiError -> {
							// Records the failure and clears submitting so the user can press done
							// again.
							productSelectionState.unsuccessfulContinueNetworkError += 1
							productSelectionState.lastActionBeforeEnd =
								MelreBexState.LastAction.unsuccessful_continue_network_error
							submitting = false
							_errorLiveData.value = Event(response.error)
						}
					}
				}
			}
		}
	}

	fun loadProducts(formatId: String?, onComplete: (ApiResult<List<PrintProduct>, ApiError>) -> Unit) {
		viewModelScope.launch {
			val response = printsApi.getPrintProducts()

			when {
				response is ApiResult.ApiSuccess -> {
					// Replaces the whole list, so selections made against earlier formats are
					// discarded.
					products = response.value.formats.map { PrintProductWithSelection(it) }
					val defaultId = formatId ?: response.value.defaultFormatId
					// The requested formatId wins over the server default; indexOfFirst gives -1
					// when no format matches.
					selectedProductIndex = response.value.formats.indexOfFirst { it.formatId == defaultId }
					refreshProductList()

					// The callback runs only on success; errors go to errorLiveData instead.
					onComplete(ApiResult.ApiSuccess(response.value.formats))
				}
				response is ApiResult.ApiError -> {
					_errorLiveData.value = Event(response.error)
				}
			}
		}
	}

	override fun toggleElement(element: PickerElement): Boolean {
		val selectedProduct = products[selectedProductIndex]

		// An image already in the current format's list is deselected entirely.
		val removed = selectedProduct.selection.remove(element.protoElement)
		if (removed) {
			selectedElements.remove(element)
			element.selected = false
			notifySelectionChanged(element, false)
		} else {
			// The predicate removes as it searches, so the image is taken out of the first other
			// format holding it. For example, with format 0 selected and the image in format 2, it
			// leaves format 2 and joins format 0. It stays in selectedElements because it remains
			// selected overall.
			val existingIndex = products.indexOfFirst { it.selection.remove(element.protoElement) }

			if (existingIndex != -1) {
				// execute foreign selection with forced selected
				selectedProduct.selection += element.protoElement
				// Sends a deselect and then a select so observers see the move from one format to
				// another.
				notifySelectionChanged(element, false)
				notifySelectionChanged(element, true)
				applyProductStyle(element, selectedProduct.printProduct)
				refreshProductList()
				notifyDataChanged()
				return true
			} else {
				// apply selection
				element.selected = true
				selectedElements.add(element)
				onElementAdded(element)
				selectedProduct.selection += element.protoElement
				notifySelectionChanged(element, true)
			}
		}

		applyProductStyle(element, selectedProduct.printProduct)
		refreshProductList()
		notifyDataChanged()
		return true
	}

	fun selectProduct(selectedIndex: Int) {
		selectedProductIndex = selectedIndex
		refreshProductList()

		// Called after refreshProductList so listeners read the updated counts.
		productSelectionState.notifyChanged()
	}

	/**
	 * Selected images show the multiple-products string, and unselected ones show the format
	 * title.
	 */
	fun applyProductStyle(element: PickerElement, currentProduct: PrintProduct) {
		val style = PickerElement.Style(
			unselectedText = currentProduct.titleText(context),
			selectedText = context.getString(ResourceIds.picturechooser_selection_multiple_products)
		)
		// System images also carry the selected text in systemImageText.
		if (element.protoElement.image is SystemImage) element.style = style.copy(
			systemImageText = style.selectedText
		)
		else element.style = style
	}

	/**
	 * Pairs a format with the images assigned to it; selection is mutated in place by
	 * toggleElement.
	 */
	data class PrintProductWithSelection(
		var printProduct: PrintProduct,
		val selection: MutableList<ProtoElement> = mutableListOf()
	)

	override fun getPickerName(): String = "prints"
}
