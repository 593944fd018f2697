/*
 * Drives a cart-to-payment flow. Screens observe the LiveData getters and call methods here. Each
 * network call is a coroutine in viewModelScope that awaits the request on Dispatchers.IO, then
 * writes the result back on the main thread. The order id comes from an in-memory cache or from
 * SavedStateHandle, and the order-level calls need it. A successful fetchOrder installs the order,
 * creates or updates the shared Checkout and stores the id. checkout() then either fetches payment
 * methods, which leads to launchPayment, or places a free order. An HTTP 400 routed through
 * onCheckoutError clears the id and sends the view back.
 */
package com.evrolor.print.ui.shopping

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AmplitudeTracker

import api.IPrintAPI

import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.google.gson.GsonBuilder
import com.evrolor.common.interfaces.CompletionStatus
import com.evrolor.print.R
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.ShippingType
import com.evrolor.print.services.AdyenDropInService

import core.CommonSpManager
import core.OrderChangeNotifier

import errors.AppError

import flags.FlagsProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.Checkout
import model.OptionRequest
import model.Order

import network.NetworkError

import params.QueryParams

import payment.AdyenEnvironmentProvider
import payment.PriceUtils

import requests.PaymentMethodsRequest
import requests.PlaceOrderRequest
import requests.QuantityRequest
import requests.ShippingRequest

import responses.PaymentResult
import responses.ShippingResponse

import tracking.LogEntry
import tracking.LoggingHelper
import tracking.TrackingHelper
import tracking.TrackingItem

import util.ApiResult
import util.Event
import util.awaitResult

class ShoppingViewModel(
    private val printApi: IPrintAPI,
    private val trackingHelper: TrackingHelper,
    private val spManager: CommonSpManager,
    private val amplitudeTracker: AmplitudeTracker,
    private val loggingHelper: LoggingHelper,
    private val savedStateHandle: SavedStateHandle,
    private val flagsProvider: FlagsProvider,
    private val gsonBuilder: GsonBuilder,
) : ViewModel() {
    /**
     * In-memory copy of the order id, checked before SavedStateHandle. setOrderId writes both so
     * they stay in step.
     */
    private var cachedOrderId: Int? = null

    private val stepState: MutableLiveData<Step> = MutableLiveData()
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val checkoutEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds a nullable callback rather than an Event and starts as null, so observers must cope
     * with receiving null.
     */
    private val navigateEvent: MutableLiveData<(() -> Unit)?> = MutableLiveData(null)
    private val actionEvent: MutableLiveData<Event<ViewAction>> = MutableLiveData()
    private val refreshEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val editArticleEvent: MutableLiveData<Event<EditableArticle>> = MutableLiveData()
    /**
     * Carries the article id together with whether that article has options worth showing, as
     * computed in getArticleOptions2.
     */
    private val articleOptionsState: MutableLiveData<Event<Pair<Int, Boolean>>> = MutableLiveData()
    private val articleChangeEvent: MutableLiveData<Event<OrderArticle>> = MutableLiveData()
    private val articleRemoveEvent: MutableLiveData<Event<OrderArticle>> = MutableLiveData()
    private val articlePreviewEvent: MutableLiveData<Event<OrderArticle>> = MutableLiveData()
    private val articleCopyEvent: MutableLiveData<Event<OrderArticle>> = MutableLiveData()
    /**
     * Written only through setProcessing, which uses the value setter, so it must change on the
     * main thread. The coroutines here run on viewModelScope's main dispatcher, which meets that.
     */
    private val processing: MutableLiveData<Boolean> = MutableLiveData(false)
    private val errorEvent = MutableLiveData<Event<AppError>>()
    private val orderState = MutableLiveData<Order>()
    /**
     * Handle of the latest order fetch, kept so a new fetchOrder can cancel it first.
     */
    private var orderJob: Job? = null
    private val shippingOptionsState = MutableLiveData<Event<ShippingResponse>>()
    private val orderShippingUpdated = MutableLiveData<Event<Unit>>()
    private val placedOrderState: MutableLiveData<Event<PlacedOrderInfo>> = MutableLiveData()
    /**
     * Created from the first order that applyOrderUpdate receives and updated in place after that.
     * It stays null until a fetch succeeds.
     */
    private var checkout: Checkout? = null
    private val paymentMethodsState = MutableLiveData<PaymentMethodsApiResponse>()

    fun getStepState(): LiveData<Step> = stepState

    fun getErrorEvent(): LiveData<Event<AppError>> = errorEvent

    fun getCheckoutEnabled(): LiveData<Boolean> = checkoutEnabled

    fun getNavigateEvent(): LiveData<(() -> Unit)?> = navigateEvent

    fun getActionEvent(): LiveData<Event<ViewAction>> = actionEvent

    fun getArticleCopyEvent(): LiveData<Event<OrderArticle>> = articleCopyEvent

    fun getArticleChangeEvent(): LiveData<Event<OrderArticle>> = articleChangeEvent

    fun getArticleRemoveEvent(): LiveData<Event<OrderArticle>> = articleRemoveEvent

    fun getArticlePreviewEvent(): LiveData<Event<OrderArticle>> = articlePreviewEvent

    fun getEditArticleEvent(): LiveData<Event<EditableArticle>> = editArticleEvent

    fun getPaymentMethodsStateLive(): LiveData<PaymentMethodsApiResponse> = paymentMethodsState

    fun getOrderStateLive(): LiveData<Order> = orderState

    fun getShippingOptionsStateLive(): LiveData<Event<ShippingResponse>> = shippingOptionsState

    fun getCheckout() = checkout

    private fun requireOrderId(): Int {
        // Throws a NullPointerException when neither the cache nor the saved state holds an id,
        // for example after onCheckoutError has cleared it.
        return resolveOrderId()!!
    }

    /**
     * The saved-state fallback under the key "orderId" lets the id survive process recreation when
     * the in-memory cache is empty.
     */
    private fun resolveOrderId(): Int? = cachedOrderId ?: savedStateHandle.get<Int>("orderId")

    fun setStep(step: Step) {
        stepState.postValue(step)
    }

    fun setCheckoutEnabled(isEnabled: Boolean) {
        checkoutEnabled.postValue(isEnabled)
    }

    fun emitProceed() {
        // The completion status is recorded for tracking before the view receives the proceed
        // action.
        updateCompletionStatus(CompletionStatus.proceed)
        actionEvent.postValue(Event(ViewAction.ProceedAction))
    }

    fun emitBack() {
        actionEvent.postValue(Event(ViewAction.BackAction))
    }

    fun emitHelp() {
        actionEvent.postValue(Event(ViewAction.HelpAction))
    }

    fun copyArticle(articleId: Int) {
        viewModelScope.launch {
            setProcessing(true)
            val request = printApi.postArticleCopy(articleId)
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                // The server answers with the whole updated Order. It is set directly instead of
                // through applyOrderUpdate, so checkout, the stored id and OrderChangeNotifier are
                // left unchanged.
                orderState.value = result.data
            } else if (result is ApiResult.Failure) {
                onCheckoutError(result.error)
            }
        }
    }

    fun emitArticleCopy(article: OrderArticle) {
        articleCopyEvent.postValue(Event(article))
    }

    fun emitArticleChange(article: OrderArticle) {
        articleChangeEvent.postValue(Event(article))
    }

    fun emitArticleRemove(article: OrderArticle) {
        articleRemoveEvent.postValue(Event(article))
    }

    fun emitEditArticle(editableArticle: EditableArticle) {
        editArticleEvent.postValue(Event(editableArticle))
    }

    fun changeArticleQuantity(article: OrderArticle, quantity: Int) {
        viewModelScope.launch {
            setProcessing(true)
            val request = printApi.postArticleQuantity(article.getOrderArticleId(), QuantityRequest(quantity))
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                // As in copyArticle, only orderState changes here.
                orderState.value = result.data
            } else if (result is ApiResult.Failure) {
                onCheckoutError(result.error)
            }
        }
    }

    fun previewArticle(article: OrderArticle) {
        val properties = mapOf(
            "print_product_type" to article.getProductGroup(),
            "article_id" to article.getOrderArticleId(),
            "open_from" to "shopping_cart",
        )
        trackingHelper.trackEventWithProperties("preview_digital_article", properties)
        // Uses the value setter, so callers must be on the main thread. The tracking event is sent
        // before the preview is requested.
        articlePreviewEvent.value = Event(article)
    }

    fun fetchOrder() {
        viewModelScope.launch {
            // Wait for a previous fetch to be cancelled before starting a new one
            orderJob?.cancelAndJoin()
            // The new job is a child of the outer coroutine. If no id is known it returns before
            // touching the processing flag, so nothing is fetched and no error is posted.
            orderJob = launch {
                val orderId = resolveOrderId() ?: return@launch
                setProcessing(true)
                val request = printApi.getOrder(orderId)
                val result = withContext(Dispatchers.IO) { request.awaitResult() }
                setProcessing(false)
                if (result is ApiResult.Success) {
                    // This is the only path that updates checkout, the saved order id and the
                    // change notifier together.
                    applyOrderUpdate(result.data)
                } else if (result is ApiResult.Failure) {
                    onCheckoutError(result.error)
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    private fun setProcessing(isProcessing: Boolean) {
        // Synchronous write, unlike the postValue setters above, so observers see the flag flip
        // before the result is handled.
        processing.value = isProcessing
    }

    private fun setOrderId(id: Int?) {
        cachedOrderId = id
        // Passing null removes the id from both places, so later resolveOrderId calls return null.
        savedStateHandle.set("orderId", id)
    }

    private fun applyOrderUpdate(order: Order) {
        // The Checkout is built once. Later orders only refresh it through setLastFields, which
        // keeps state such as the completion status on the same object.
        if (checkout == null) {
            checkout = Checkout(order)
        }

        checkout!!.setLastFields(order)
        orderState.value = order

        setOrderId(order.getOrderId())

        // Other parts of the app are told the order changed after the new order and id are stored.
        OrderChangeNotifier.getInstance()
            .notifyChanged()
    }

    fun emitRefresh() {
        refreshEvent.postValue(Event(Unit))
    }

    fun getRefreshEvent(): LiveData<Event<Unit>> = refreshEvent

    fun getPlacedOrderStateLive(): LiveData<Event<PlacedOrderInfo>> = placedOrderState

    fun isLoading(): LiveData<Boolean> = loadingState

    fun setNavigateEvent(onNavigate: (() -> Unit)?) {
        navigateEvent.postValue(onNavigate)
    }

    /**
     * Does not set processing to true itself; checkout() does that before calling here, and this
     * job resets it.
     */
    fun fetchPaymentMethods(): Job = viewModelScope.launch(Dispatchers.Main) {
        val request = printApi.postAdyenPaymentMethods(requireOrderId(), PaymentMethodsRequest())
        val result = withContext(Dispatchers.IO) { request.awaitResult() }
        // Processing is cleared before the result is handled, so the flag is reset whether the
        // call succeeds or fails.
        setProcessing(false)
        if (result is ApiResult.Success) {
            paymentMethodsState.postValue(result.data)
        } else if (result is ApiResult.Failure) {
            onCheckoutError(result.error)
        }
    }

    fun fetchOrderShippingOptions() {
        viewModelScope.launch {
            setProcessing(true)
            val request = printApi.getOrderShipping(requireOrderId(), QueryParams())
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                // Wrapped in an Event, unlike orderState, so the options reach observers as a
                // one-off delivery.
                shippingOptionsState.value = Event(result.data)
            } else if (result is ApiResult.Failure) {
                onCheckoutError(result.error)
            }
        }
    }

    fun updateOrderShippingOption(option: ShippingType) {
        viewModelScope.launch {
            setProcessing(true)
            val request = printApi.postOrderShipping(requireOrderId(), ShippingRequest(option.getValue()))
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                // The shipping response wraps the updated order. The order is published before
                // orderShippingUpdated fires, so observers of that event can read the new order.
                orderState.value = result.data.getOrder()
                orderShippingUpdated.value = Event(Unit)
            } else if (result is ApiResult.Failure) {
                onCheckoutError(result.error)
            }
        }
    }

    fun getOrderShippingUpdatedLive(): LiveData<Event<Unit>> = orderShippingUpdated

    fun getOrder2(): Order {
        // Throws if no order has been loaded yet. checkout(), onPaymentResult, placeFreeOrder and
        // launchPayment all depend on it.
        return orderState.value!!
    }

    fun getArticleOptions2(articleId: Int) {
        viewModelScope.launch {
            setProcessing(true)
            // The feature flag picks which endpoint supplies the option groups. Both are awaited
            // the same way.
            val deffered = if (!flagsProvider.isArticleOptionsRedesign()) {
                printApi.getArticleOptions(articleId)
            } else {
                printApi.new_getArticleOptions(articleId)
            }
            val result = withContext(Dispatchers.IO) { deffered.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                val id = articleId
                val optionGroups = result.data.getOptionGroups()
                // True when any group offers a choice. Example: one required group with a single
                // option gives false, while a second group with two options, or any optional
                // group, gives true.
                val hasMultiple = optionGroups.any { group ->
                    group.getOptions().size > 1 || !group.isRequired()
                }
                articleOptionsState.value = Event(Pair(id, hasMultiple))
            } else if (result is ApiResult.Failure) {
                // A failure reports "no options" for the article instead of posting an error
                // event.
                articleOptionsState.value = Event(Pair(articleId, false))
            }
        }
    }

    fun getArticleOptionsStateLive(): LiveData<Event<Pair<Int, Boolean>>> = articleOptionsState

    fun isProcessing(): LiveData<Boolean> = processing

    fun performArticleAction(action: ArticleOption.Action) {
        // The tracking event is sent before the request, so it fires even when the action then
        // fails.
        trackingHelper.trackEventWithProperties("action_item_option", mapOf("actionOptionId" to action.getTrackingId()))
        viewModelScope.launch {
            setProcessing(true)
            val request = printApi.postOption(action.getId(), OptionRequest(action.getPayload()))
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                val body = result.data
                val articleId = body.getArticleId()

                // When the response names an article, the view is sent to edit it and the order is
                // not refetched. Otherwise the order is reloaded to pick up the change.
                if (articleId != null) {
                    emitEditArticle(EditableArticle(articleId.toInt(), body.getProductGroup()!!))
                    return@launch
                }

                fetchOrder()
            } else if (result is ApiResult.Failure) {
                // Goes to postErrorEvent directly rather than onCheckoutError, so a 400 here keeps
                // the order id.
                postErrorEvent(result.error)
            }
        }
    }

    private fun postErrorEvent(throwable: AppError) {
        errorEvent.value = Event(throwable)
    }

    fun onPaymentResult(serializedResult: String?) {
        // The order used for the purchase tracking is the one currently held. The articles passed
        // on come from the parsed payment result's own order.
        val parsed = gsonBuilder.create()
            .fromJson(serializedResult, PaymentResult::class.java)
        val order = getOrder2()
        trackingHelper.trackPurchase(
            "book",
            "book",
            PriceUtils.roundPrice(order.getBilledPriceInEurForTracking()),
            "EUR",
            *order.getArticles()
                .filter { it.isReady() }
                .map { TrackingItem(it.getProductGroup(), it.getQuantity(), PriceUtils.roundPrice(it.getTrackingEurPrice())) }
                .toTypedArray(),
        )
        placedOrderState.postValue(Event(PlacedOrderInfo(parsed.isPending()!!, false, parsed.getOrder()!!.getArticles())))
    }

    fun onDropInResult(result: DropInResult) {
        // Only a finished drop-in result is handled; any other result is ignored without an event.
        when (result) {
            is DropInResult.Finished -> onPaymentResult(result.result)
            else -> {}
        }
    }

    fun placeFreeOrder(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            // A null request body is sent for a zero-price order. As with fetchPaymentMethods,
            // processing was set by checkout() and is cleared here.
            val request = printApi.postPlaceOrder(requireOrderId(), PlaceOrderRequest(null))
            val result = withContext(Dispatchers.IO) { request.awaitResult() }
            setProcessing(false)
            if (result is ApiResult.Success) {
                trackingHelper.sendEvent("purchase", "free_order_success")
                // Marks the order as free and not pending, and reuses the articles of the order
                // already held, since the success body is not read.
                placedOrderState.value = Event(PlacedOrderInfo(false, true, getOrder2().getArticles()))
            } else if (result is ApiResult.Failure) {
                trackingHelper.sendEvent("purchase", "free_order_failure")
                onCheckoutError(result.error)
            }
        }
    }

    fun checkout() {
        // Set here for both branches because neither fetchPaymentMethods nor placeFreeOrder sets
        // it. Each of them clears it when its request ends.
        setProcessing(true)
        // Any positive charged price goes to payment; zero or less goes to the free-order path.
        if (getOrder2().getChargedPrice().getValue() > 0) {
            fetchPaymentMethods()
        } else {
            placeFreeOrder()
        }
    }

    private fun onCheckoutError(throwable: NetworkError) {
        // Every failure is posted to the view. Only an HTTP 400 also triggers the tracking, the
        // log entry and the reset below.
        postErrorEvent(throwable)
        if (throwable is NetworkError.Http) {
            if (throwable.getCode() == 400) {
                trackingHelper.logEvent("trigger", "checkout_failure")
                loggingHelper.log(
                    LogEntry.Event(
                        "checkout_failure",
                        emptyMap(),
                    ),
                )
                // Clearing the id means fetchOrder returns early and requireOrderId throws until a
                // new id is set. emitBack then moves the view back.
                setOrderId(null)
                emitBack()
            }
        }
    }

    fun launchPayment(paymentMethods: PaymentMethodsApiResponse, context: Activity, activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Configuration.locales exists from API 24 (N). Older devices fall back to the deprecated
        // single locale.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
        val env = AdyenEnvironmentProvider.getEnvironment()
        val cardConfiguration = CardConfiguration.Builder(locale, env, context.getString(R.string.adyen_client_key))
            .q(true)
            .p(com.adyen.checkout.components.base.a_2.NONE)
            .r(true)
            .build()
        val amount = Amount().apply {
            currency = getOrder2().getChargedPrice().getCurrency()
            // Round to whole minor units so values like 19.99 do not lose a cent
            value = Math.round(PriceUtils.roundPrice(getOrder2().getChargedPrice().getValue()) * 100).toInt()
        }
        val dropInConfiguration = DropInConfiguration.Builder(context, AdyenDropInService::class.java, context.getString(R.string.adyen_client_key))
            .setEnvironment(env)
            .setAmount(amount)
            .addCardConfiguration(cardConfiguration)
            .m(true)
            .build()
        // The order id is stored in spManager before the payment UI starts, and this throws if no
        // id is known.
        spManager.saveOrderId(requireOrderId())

        DropIn.startPayment(context, activityResultLauncher, paymentMethods, dropInConfiguration)
    }

    /**
     * title is a string resource id. CART is the only step whose navigation closes and that offers
     * help.
     */
    enum class Step(private val title: Int, val navigationIsClose: Boolean = false, val hasHelp: Boolean = false) {
        CART(R.string.book_navigation_shopping_cart, true, true),
        SHIP(R.string.book_navigation_shipping),
        SUMMARY(R.string.shop_navigation_review_pay),
        ;

        fun getTitle() = title
    }

    sealed class ViewAction {
        object ProceedAction : ViewAction()
        object BackAction : ViewAction()
        object HelpAction : ViewAction()
    }

    data class EditableArticle(val id: Int, val productGroup: String)

    data class PlacedOrderInfo(val isPaymentPending: Boolean, val isFreeOrder: Boolean, val articles: List<OrderArticle>)

    fun updateCompletionStatus(
        status: CompletionStatus,
    ) {
        /**
         * Does nothing before the first successful fetchOrder, since checkout is still null then.
         */
        checkout?.let {
            it.setCompletionStatus(status)

            amplitudeTracker.trackCheckout(it)

            // The status is reset right after tracking, so it applies only to that one
            // trackCheckout call.
            it.setCompletionStatus(null)
        }
    }
}
