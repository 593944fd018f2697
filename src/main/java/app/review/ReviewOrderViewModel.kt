/*
 * Drives an order review screen. loadOrder fills a UiState from a data source chosen by whether a
 * maximum image count was passed, and collectUploadFlows then merges two upload progress streams
 * into that loaded state. updatePlaceOrderState chooses between an upload sheet, a high-res
 * warning and loadPaymentMethods. loadPaymentMethods either places a zero-priced order directly
 * and raises loadingFlow, or fetches Adyen payment methods into paymentMethodsFlow, and
 * resetLoadingState clears both afterwards. Upload progress goes to analytics once per incomplete
 * run, gated by the uploadReported flag.
 */
package app.review

import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.gallery.UserProfileRepository
import app.order.checkout.CheckoutRepository
import app.remoteimage.ImageElementsHelper
import app.review.data.DefaultReviewOrderDataSource
import app.review.data.LimitedReviewOrderDataSource
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.clearLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The assisted maxImageCount is the only runtime argument; everything else is injected.
 */
class ReviewOrderViewModel @AssistedInject constructor(
    private val profileRepo: UserProfileRepository,
    private val trackingHelper: EventTracker,
    private val loggingHelper: AnalyticsTracker,
    private val imageElementsHelper: ImageElementsHelper,
    private val checkoutRepository: CheckoutRepository,
    @Assisted private val maxImageCount: Int?,
) : ViewModel(), Trackable {

    /**
     * Reached through provideFactory, so that ViewModelProvider can pass maxImageCount in.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(maxImageCount: Int?): ReviewOrderViewModel
    }

    /**
     * True exactly when a maxImageCount was given, the same condition that selects
     * LimitedReviewOrderDataSource below.
     */
    val isPastOrder = maxImageCount != null

    /**
     * Starts as Content with null data, so the data-dependent methods below return early or leave
     * the state unchanged until loadOrder reaches Loaded.
     */
    private val _uiState = MutableStateFlow<UiState<ReviewOrderUiState>>(UiState.Content(null))
    val uiState: StateFlow<UiState<ReviewOrderUiState>> = _uiState.asStateFlow()

    /**
     * Set to true only after a zero-price order has been placed, and set back to false by
     * resetLoadingState.
     */
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    /**
     * Holds the available payment methods from Adyen.
     */
    private val _paymentMethodsFlow = MutableStateFlow<PaymentMethodsApiResponse?>(null)
    val paymentMethodsFlow: StateFlow<PaymentMethodsApiResponse?> =
        _paymentMethodsFlow.asStateFlow()

    /**
     * With maxImageCount = 5 the limited source is built with that cap; with null the default
     * source is used.
     */
    private val dataSource = if (maxImageCount != null) {
        LimitedReviewOrderDataSource(checkoutRepository, maxImageCount)
    } else {
        DefaultReviewOrderDataSource(checkoutRepository)
    }
    /**
     * Read live from the helper on each access, so it reflects the current picture count.
     */
    val imageCount: Int get() = imageElementsHelper.pictureCount
    // Pictures still waiting for upload stay low-res when the high-res upload is not running.
    private fun canPlaceOrder() = !imageElementsHelper.isUploading() && imageCount > 0

    /**
     * Sets loading, then replaces the whole state with Loaded on success; the email falls back to
     * an empty string when no own profile is available.
     */
    fun loadOrder() = viewModelScope.launch {
        _uiState.setLoading()
        when (val result = dataSource.load()) {
            is TypedResult.Success -> _uiState.update {
                UiState.Loaded(
                    data = ReviewOrderUiState(
                        order = result.value,
                        email = profileRepo.ownUserProfile?.email ?: "",
                        isPastOrder = isPastOrder
                    )
                )
            }

            is TypedResult.Failure -> _uiState.setError(result.error)
        }
    }

    /**
     * Each flow emits (uploaded, total) pairs. It may be called before loadOrder because it
     * suspends until Loaded, but each call starts another pair of collectors.
     */
    fun collectUploadFlows(
        mobileFlow: StateFlow<Pair<Int, Int>?>,
        highQualityFlow: StateFlow<Pair<Int, Int>?>,
    ) = viewModelScope.launch {
        // Wait for loadOrder() to finish setting uiState before wiring up flows
        _uiState.first { it.isLoaded() }

        // If the state is not Loaded at emission time, data is null and the current state is kept;
        // a null emission clears mobileUploadState without tracking.
        mobileFlow.onEach { state ->
            _uiState.update { current ->
                current.data?.copy(
                    mobileUploadState = state
                )?.also {
                    if (state != null) trackUploadProgress(state, isMobileUpload = true)
                }?.let { UiState.Loaded(it) } ?: current
            }
        }.launchIn(viewModelScope)

        // Same merge as the mobile flow, writing highQualityUploadState and tracking under the
        // "wifi" resolution.
        highQualityFlow.onEach { state ->
            _uiState.update { current ->
                current.data?.copy(
                    highQualityUploadState = state,
                )?.also {
                    if (state != null) trackUploadProgress(state, isMobileUpload = false)
                }?.let { UiState.Loaded(it) } ?: current
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shared by both upload flows, so a single pending report covers whichever flow is first seen
     * incomplete.
     */
    private var uploadReported = false

    fun clearState() {
        _uiState.setError(null)
    }

    /**
     * Only the mobile pair counts. With (3, 5) it passes false and the upload sheet is shown; with
     * (5, 5) it passes true. It does nothing until a mobile state has arrived.
     */
    fun checkImagesSynced() {
        val mobileState = _uiState.value.data?.mobileUploadState ?: return
        val isSynced = mobileState.first == mobileState.second
        updatePlaceOrderState(isSynced)
    }

    /**
     * Hides only the upload sheet; the warning flag and the other fields keep their values.
     */
    fun disablePlaceOrder(){
        _uiState.update { current ->
            if (current is UiState.Loaded) {
                UiState.Loaded(current.data.copy(showUploadBottomSheet = false))
            } else {
                current
            }
        }
    }

    /**
     * Updates the place order state.
     * - If [shouldShowPlaceOrderSheet] is false → the upload sheet is shown
     * - If true → the high res warning is shown when possible, otherwise payment methods are loaded
     */
    fun updatePlaceOrderState(shouldShowPlaceOrderSheet: Boolean) {
        if (shouldShowPlaceOrderSheet) tracker.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_PLACE_ORDER)
        // With true, no upload running and 4 pictures, the warning is shown, the sheet is hidden
        // and no payment call follows. With an upload running or 0 pictures, the warning stays off
        // and loadPaymentMethods runs.
        _uiState.update { current ->
            if (current is UiState.Loaded) {
                UiState.Loaded(
                    current.data.copy(
                        showHighResWarning = shouldShowPlaceOrderSheet && canPlaceOrder(),
                        showUploadBottomSheet = !shouldShowPlaceOrderSheet,
                    )
                )
            } else current
        }

        // canPlaceOrder is evaluated again here, so the helper's state may differ from the value
        // used inside the update.
        if (shouldShowPlaceOrderSheet && !canPlaceOrder()) loadPaymentMethods()
    }

    /**
     * Fetches the payment methods and emits the response to [paymentMethodsFlow].
     * When there is nothing to charge, fetches the order status and sets [loadingFlow] instead.
     */
    fun loadPaymentMethods() = viewModelScope.launch {
        // Loading stays set until one of the branches below either clears it or replaces it with
        // an error.
        _uiState.setLoading()
        // A null summary clears the loading state set above and returns.
        val result = checkoutRepository.getOrderState.first() ?: run {
            _uiState.clearLoading()
            return@launch
        }

        // A zero or negative charged price skips payment selection and places the order directly.
        if (result.chargedPrice.value <= 0) {
            when (val result = checkoutRepository.placeOrder()) {
                is TypedResult.Success -> {
                    val orderStatus = result.value
                    _uiState.clearLoading()

                    // loadingFlow turning true is the signal that the free order went through.
                    _loadingFlow.value = true
                }

                is TypedResult.Failure -> {
                    _uiState.setError(result.error)
                }
            }
        } else
            when (val paymentResult = checkoutRepository.loadAdyenPaymentMethods()) {
                is TypedResult.Success -> {
                    // Loading is cleared before the response is emitted.
                    _uiState.clearLoading()
                    _paymentMethodsFlow.value = paymentResult.value
                }

                is TypedResult.Failure -> {
                    _uiState.setError(paymentResult.error)
                }
            }
    }

    /**
     * Resets loading and payment methods state.
     */
    fun resetLoadingState() {
        // Call after handling either signal, so that a later collector does not act on a stale
        // placement or on stale payment methods.
        _loadingFlow.value = false
        _paymentMethodsFlow.value = null
    }

    // ── Analytics ───────────────────────────────────────────────

    override fun getEventName() = CommonConst.ANALYTICS_VALUE_SCREEN_ORDER_SUMMARY
    override fun getTracker(): EventTracker = trackingHelper
    /**
     * The JvmName keeps the generated getter from clashing with getProperties on the JVM.
     */
    @get:JvmName("trackingProperties")
    private val properties: Map<String, Any?> by lazy {
        val state = uiState.value
        if (state is UiState.Loaded) {
            val order = state.data.order
            mapOf(
                "order_id" to order.orderId,
                "print_product_types" to order.articles.map { it.productGroup },
                "article_ids" to order.articles.filter { it.isReady }.map { it.orderArticleId },
                "price_EUR" to order.billedPriceTracking.value,
            )
        } else {
            emptyMap()
        }
    }

    override fun getProperties(): Map<String, Any?> = properties

    /**
     * Reports a pending upload once; the report is re-armed when all images are uploaded.
     * */
    private fun trackUploadProgress(
        state: Pair<Int, Int>,
        isMobileUpload: Boolean,
    ) {
        // A pair of (2, 5) reports once with missing_images "3"; a later (3, 5) is skipped; (5, 5)
        // re-arms the flag so the next incomplete pair reports again.
        val isDone = state.first == state.second
        if (!uploadReported && !isDone) {
            uploadReported = true
            val map = mapOf(
                "upload_res" to if (isMobileUpload) "mobile" else "wifi",
                "missing_images" to (state.second - state.first).toString(),
            )
            trackingHelper.trackNonInteractionEventWithProperties(
                action = CommonConst.ANALYTICS_ACTION_SYNC,
                label = "pending_upload",
                properties = map,
            )
            loggingHelper.logElastic(
                AnalyticsEventBase.CheckoutEvent(event = "pending_upload", fields = map)
            )
        }
        // Done uploading
        if (isDone) uploadReported = false
    }

    companion object {
        /**
         * maxImageCount defaults to null, which selects the default data source and makes
         * isPastOrder false.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            maxImageCount: Int? = null,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked, so this factory returns a ReviewOrderViewModel whatever
            // modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(maxImageCount) as T
        }
    }
}
