/*
 * Drives the order and checkout flow behind ShoppingActivity: it creates or loads an order, edits,
 * copies and re-quantities its articles, picks shipping, and places free or paid orders. Most
 * server calls turn the activity's loading state on, enqueue a Retrofit request, and on success
 * store the returned OrderResponse and order id here, so later shipping, placement and payment
 * calls use the latest order. HTTP and transport errors usually go through failure(), which shows
 * a connectivity or server error and pops the fragment back stack. Paid orders run through an
 * Adyen PaymentRequest: setUp answers the SDK's token with payment data from the server, verify
 * confirms the resulting payload, and orderCompleted stores a result that performResult turns into
 * a success popup or an error. That result runs at once or waits until the activity calls
 * performResult.
 */
package com.evrolor.print.ui.shopping

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.adyen.core.PaymentRequest
import com.adyen.core.interfaces.PaymentDataCallback
import com.adyen.core.interfaces.PaymentRequestListener
import com.adyen.core.models.Payment
import com.adyen.core.models.PaymentRequestResult
import com.adyen.ui.DefaultPaymentRequestDetailsListener
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.responses.CurrencyRateItem
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.CampaignSingleton
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.print.R
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.customs.PrintPopUpDialog
import com.evrolor.print.network.requests.ArticleQuantityRequest
import com.evrolor.print.network.requests.OrderTripRequest
import com.evrolor.print.network.requests.PlaceOrderRequest
import com.evrolor.print.network.requests.ShippingRequest
import com.evrolor.print.network.requests.purchase.AdyenSetupRequest
import com.evrolor.print.network.requests.purchase.AdyenVerifyRequest
import com.evrolor.print.network.responses.OrderArticleResponse
import com.evrolor.print.network.responses.OrderResponse
import com.evrolor.print.network.responses.OrderShippingResponse
import com.evrolor.print.network.responses.PlaceOrderResponse
import com.evrolor.print.network.responses.purchase.AdyenVerifyResponse
import com.evrolor.print.ui.article.book.BookActivity
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.polaroid.PolaroidPreviewActivity
import com.evrolor.print.ui.voucher.VoucherActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Holds the order state for one ShoppingActivity and calls back into it from network callbacks, so
 * most UI changes are guarded by activity.isActive.
 */
class ShoppingPresenter(private val activity: ShoppingActivity) {
    /**
     * The setter enables the activity's next button exactly when a non-null action is assigned, so
     * assigning null disables the button.
     */
    var onNextAction: (() -> Unit)? = null
        set(value) {
            field = value
            activity.setNextButtonEnabled(onNextAction != null)
        }

    /**
     * Stays 0 until a postOrder, getOrder or updateArticle response sets it; shipping, placement,
     * Adyen and editor intents all send this id.
     */
    var orderId: Int = 0
    /**
     * Latest order snapshot, replaced whole by several responses; openShippingView dereferences it
     * with !!, so an order must have loaded first.
     */
    var orderResponse: OrderResponse? = null

    /**
     * Pending result code: 0 means none, hasResult tests for > 0, and performResult resets it to
     * 0.
     */
    private var mRequestCode: Int = 0
    private var mData: Intent? = null
    /**
     * Filled only by storeNoNeedUpdateArticleId; duplicates are kept, and lookups scan the list.
     */
    private val mNoNeedUpdateArticleIds = ArrayList<Int>()

    /**
     * Lazy, so the dialog is built on first use rather than while the presenter is constructed.
     */
    private val popUpDialog by lazy { PrintPopUpDialog(activity) }

    fun isUploadNeeded(): Boolean {
        // && binds tighter than ||, so wifi uploads count only when the wifi resource is
        // available; e.g. mobile 0, wifi unavailable, wifi 5 gives false, while mobile 1 gives
        // true whatever the wifi values.
        return activity.articleHelper.mobileUploadCount > 0 || activity.articleHelper.isWifiResAvailable && activity.articleHelper.wifiUploadCount > 0
    }

    fun setTitle(title: String) {
        activity.setToolbarTitle(title)
    }

    fun setStep(step: Int) {
        activity.apply {
            // Only the summary step shows the order label, and only the cart step asks for the
            // toolbar navigation icon.
            setOnNextLabel(if (step == STEP_SUMMARY) R.string.button_order else R.string.button_next)
            setToolbarIndicatorStep(step)
            setToolbarNavigationIcon(step == STEP_CART)
        }
    }

    fun onNextClick() {
        onNextAction?.invoke()
    }

    /**
     * Creates a new order from the current campaign; loadedOrder runs before result, so the
     * callback already sees orderId and orderResponse set.
     */
    fun postOrder(result: (OrderResponse) -> Unit) {
        activity.isLoading = true
        val campaign = CampaignSingleton.getInstance().campaign
        val request = OrderTripRequest(campaign)
        activity.iPrintAPI.postOrder(request).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                if (response.isSuccessful) {
                    loadedOrder(response.body()!!)
                    result(response.body()!!)
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    /**
     * Reloads the order for orderId, then fetches a currency rate; result is called only from
     * inside the currency-rate callback, after both requests.
     */
    fun getOrder(result: (OrderResponse, CurrencyRateItem) -> Unit) {
        activity.isLoading = true
        activity.iPrintAPI.getOrder(orderId).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                if (response.isSuccessful) {
                    loadedOrder(response.body()!!)
                    // Loading was already switched off by loadedOrder, before this currency-rate
                    // request completes.
                    PriceHelper.initCurrencyRate(activity.iCommonAPI) { currencyRate ->
                        result(response.body()!!, currencyRate)
                    }
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    private fun loadedOrder(orderResponse: OrderResponse) {
        // In the book app, nothing is left to buy once every article is ready
        if (activity.provideApp().appUserAgentPrefix() == "book") {
            if (orderResponse.articles.all { it.isReady }) {
                // Nothing returns after finish, so the order is still stored, the campaign cleared
                // and loading reset.
                activity.finish()
            }
        }

        this.orderResponse = orderResponse
        orderId = orderResponse.orderId

        // Runs after both created and fetched orders, so any later postOrder reads whatever
        // campaign has been set since.
        CampaignSingleton.getInstance().clearCampaign()

        setLoading(false)
    }

    fun updateArticle(orderArticleId: Int) {
        activity.isLoading = true
        // The server answers with an order id and an article, and the article's own id, not the
        // one passed in, is opened in BookActivity.
        activity.iPrintAPI.postArticleUpdate(orderArticleId).enqueue(object : Callback<OrderArticleResponse> {
            override fun onResponse(call: Call<OrderArticleResponse>, response: Response<OrderArticleResponse>) {
                if (response.isSuccessful) {
                    orderId = response.body()!!.orderId
                    // When the activity is inactive the editor is not opened and loading is left
                    // on.
                    if (activity.isActive) {
                        openArticle(response.body()!!.article.orderArticleId, BookActivity::class.java)
                        activity.isLoading = false
                    }
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderArticleResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    fun editArticle(orderArticle: OrderArticle) {
        // The first matching flag wins, in this order; an article with none of these flags opens
        // nothing.
        if (orderArticle.isBook)
            openArticle(orderArticle.orderArticleId, BookActivity::class.java)
        else if (orderArticle.isVoucher)
            openArticle(orderArticle.orderArticleId, VoucherActivity::class.java)
        else if (orderArticle.isPolaroid) {
            openArticle(orderArticle.orderArticleId, PolaroidPreviewActivity::class.java)
        } else if (orderArticle.isCalendar) {
            openArticle(orderArticle.orderArticleId, CalendarActivity::class.java)
        }
    }

    /**
     * Replaces orderResponse but leaves orderId unchanged and skips loadedOrder's book-app finish
     * check.
     */
    fun copyArticle(orderArticleId: Int, onSuccess: () -> Unit) {
        setLoading(true)
        activity.iPrintAPI.postArticleCopy(orderArticleId).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                if (response.isSuccessful) {
                    orderResponse = response.body()
                    setLoading(false)
                    onSuccess()
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    fun changeArticleQuantity(orderArticleId: Int, quantity: Int, isPermanentDelete: Boolean, onSuccess: () -> Unit) {
        setLoading(true)
        activity.iPrintAPI.postArticleQuantity(orderArticleId, ArticleQuantityRequest(quantity)).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                if (response.isSuccessful) {
                    if (isPermanentDelete) {
                        // The local instant article is removed before the order snapshot is
                        // replaced.
                        activity.articleHelper.deleteInstantArticle(orderArticleId)
                    }

                    orderResponse = response.body()!!

                    if (activity.provideApp().appUserAgentPrefix() == "book") {
                        if (orderResponse!!.articles.all { it.isReady }) {
                            activity.finish()
                            // Returning skips setLoading and onSuccess, since the activity is
                            // finishing.
                            return
                        }
                    }

                    setLoading(false)
                    onSuccess()
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    fun storeNoNeedUpdateArticleId(orderArticleId: Int) {
        mNoNeedUpdateArticleIds.add(orderArticleId)
    }

    fun isArticleNoNeedUpdate(orderArticleId: Int): Boolean = mNoNeedUpdateArticleIds.contains(orderArticleId)

    fun openShippingView() {
        // Orders without shipping go straight to the summary step.
        if (orderResponse!!.isShipping) {
            activity.openShippingView()
        } else {
            activity.openSummaryView()
        }
    }

    fun fetchOrderShippingOptions(success: (OrderShippingResponse) -> Unit) {
        setLoading(true)
        // Errors here are handled by ErrorAlertCallback rather than failure(), and loading is
        // cleared in onComplete instead of on success.
        activity.iPrintAPI.getOrderShipping(orderId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<OrderShippingResponse> {
            override fun onSuccess(body: OrderShippingResponse) {
                success(body)
            }

            override fun onComplete() {
                setLoading(false)
            }
        }))
    }

    fun updateOrderShippingOption(shippingTypeId: Int, onSuccess: () -> Unit) {
        setLoading(true)
        // On success this replaces orderResponse without touching orderId.
        activity.iPrintAPI.postOrderShipping(orderId, ShippingRequest(shippingTypeId)).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {
                if (response.isSuccessful) {
                    orderResponse = response.body()
                    setLoading(false)
                    onSuccess()
                } else {
                    failure(response)
                }
            }

            override fun onFailure(call: Call<OrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    fun openSummaryView() {
        activity.openSummaryView()
    }

    fun placeFreeOrder() {
        setLoading(true)
        // A null PlaceOrderRequest places the order with no payment data.
        activity.iPrintAPI.postPlaceOrder(orderId, PlaceOrderRequest(null)).enqueue(object : Callback<PlaceOrderResponse> {
            override fun onResponse(call: Call<PlaceOrderResponse>, response: Response<PlaceOrderResponse>) {
                // Loading is cleared before the outcome is checked; on error failure() turns it
                // back on.
                setLoading(false)
                if (response.isSuccessful) {
                    activity.trackingHelper().trackImportantEvent("purchase", "free_order_success")
                    if (activity.isActive) {
                        // Unlike the paid flow, nothing is stored for later when the activity is
                        // inactive, so no popup is shown then.
                        popUpDialog.showPopUpBookPurchase {
                            activity.finish()
                        }
                    }
                } else {
                    activity.trackingHelper().trackImportantEvent("purchase", "free_order_failure")
                    failure(response)
                }
            }

            override fun onFailure(call: Call<PlaceOrderResponse>, throwable: Throwable) {
                failure(null)
            }
        })
    }

    fun placeOrder() {
        setLoading(true)

        // The SDK calls onPaymentDataRequested with a token, which setUp exchanges for payment
        // data, and then reports the outcome through onPaymentResult.
        PaymentRequest(
                activity, object : PaymentRequestListener {
            override fun onPaymentDataRequested(paymentRequest: PaymentRequest, token: String, paymentDataCallback: PaymentDataCallback) {
                setUp(token) { paymentData: ByteArray? ->
                    if (paymentData != null) {
                        paymentDataCallback.completionWithPaymentData(paymentData)
                    } else {
                        paymentRequest.cancel()
                    }
                }
            }

            override fun onPaymentResult(paymentRequest: PaymentRequest, paymentRequestResult: PaymentRequestResult) {
                if (paymentRequestResult.isProcessed) {
                    // A null payment or any other status matches no branch, so the flow ends with
                    // no result stored.
                    when (paymentRequestResult.payment?.paymentStatus) {
                        Payment.PaymentStatus.RECEIVED, Payment.PaymentStatus.AUTHORISED -> {
                            if (activity.isActive) {
                                // The window is frozen while verify runs; verify itself runs
                                // whether or not the activity is active.
                                activity.freezeWindow()
                            }
                            verify(paymentRequestResult.payment!!.payload)
                        }
                        Payment.PaymentStatus.REFUSED, Payment.PaymentStatus.ERROR -> {
                            orderCompleted(false)
                        }
                    }
                }
            }
        }, DefaultPaymentRequestDetailsListener(activity)).start()
    }

    fun closeAdyenView() {
        // Sent through LocalBroadcastManager, so only receivers registered locally in this process
        // for this action receive it.
        val adyenBroadcastIntent = Intent("com.adyen.core.ui.finish")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(adyenBroadcastIntent)
    }

    fun setResult(requestCode: Int, data: Intent?) {
        this.mData = data
        this.mRequestCode = requestCode

        // When inactive the result stays stored, hasResult reports it, and the activity must call
        // performResult later.
        if (activity.isActive) {
            performResult()
        }
    }

    fun hasResult(): Boolean = mRequestCode > 0

    fun performResult() {
        // Only request code 2000 is handled; any other code is simply cleared below.
        if (mRequestCode == 2000) {
            // mData must be set for code 2000; orderCompleted always supplies it. The success
            // popup is not guarded by isActive, unlike the error.
            if (mData!!.getBooleanExtra("extra_successful", false)) {
                popUpDialog.showPopUpBookPurchase {
                    activity.finish()
                }
            } else if (activity.isActive) {
                activity.showPaymentError(R.string.main_error_try_again, R.string.book_payment_generic_error)
            }
        }

        mRequestCode = 0
    }

    //region helpers

    private fun setUp(token: String, completed: (ByteArray?) -> Unit) {

        val adyenScheme = "${activity.provideApp().adyenScheme}://"
        val request = AdyenSetupRequest(token, adyenScheme)

        activity.iPrintAPI.postOrderAdyenSetup(orderId, request).enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Loading is cleared before either outcome is handled.
                        setLoading(false)
                        val successful = response.isSuccessful
                        if (successful) {
                            try {
                                // The raw response bytes are the payment data; a missing body
                                // yields null, which cancels the request.
                                completed(response.body()?.bytes())
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            // The SDK request is cancelled before the error is shown.
                            completed(null)
                            failure(response)
                            var body = ""
                            if (response.errorBody() != null) {
                                try {
                                    body = response.errorBody()!!.string()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }

                            activity.trackingHelper().trackEvent("response", "setup_call_server_error")
                            // The log holds the server's Date header, the status code and the
                            // error body text, which stays empty when there is none or it can't be
                            // read.
                            TrackingHelper.logException(Throwable("server adyen setup is failed. [" + response.headers().get("Date") + "] error code: " + response.code() + ", error body: " + body))
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        completed(null)
                        setLoading(false)
                    }
                })
    }

    /**
     * Success requires both a 2xx response and a payment status other than 3; every response ends
     * in orderCompleted.
     */
    private fun verify(payload: String) {
        activity.iPrintAPI.postOrderAdyenVerify(orderId, AdyenVerifyRequest(payload)).enqueue(
                object : Callback<AdyenVerifyResponse> {
                    override fun onResponse(call: Call<AdyenVerifyResponse>, response: Response<AdyenVerifyResponse>) {
                        var isSuccess = false
                        val successful = response.isSuccessful
                        if (successful) {
                            val statusCode = response.body()!!.paymentStatus
                            // Any status except 3 counts as success.
                            if (statusCode != 3) {
                                isSuccess = true

                                // Revenue is reported in EUR with the billed price and one
                                // PurchaseContent per ready article; it is skipped when no order
                                // is loaded.
                                orderResponse?.let { order ->
                                    activity.trackingHelper()
                                            .trackRevenue("book", "book",
                                                    PriceHelper.normalizedPrice(order.billedPrice), "EUR",
                                                    *order.articles.filter { it.isReady }
                                                            .map {
                                                                TrackingHelper.PurchaseContent(it.productGroup, it.quantity, PriceHelper.normalizedPrice(it.price))
                                                            }.toTypedArray())
                                }
                            } else {
                                TrackingHelper.logException(Throwable("server adyen verify payment status is error"))
                                activity.trackingHelper().trackImportantEvent("purchase", "payment_failure_book")
                            }
                        } else {
                            var body = ""
                            activity.trackingHelper().trackImportantEvent("purchase", "payment_failure_book")
                            failure(response)
                            if (response.errorBody() != null) {
                                try {
                                    body = response.errorBody()!!.string()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            TrackingHelper.logException(Throwable("server adyen verify is failed. [" + response.headers().get("Date") + "] error code: " + response.code() + ", error body: " + body))
                        }

                        // Runs for success and for both failure branches, closing the Adyen view
                        // and storing the result.
                        orderCompleted(isSuccess)
                    }

                    override fun onFailure(call: Call<AdyenVerifyResponse>, t: Throwable) {
                        // Retry the verification a few times before giving up
                        if (verifyTrialCount < 3) {
                            // The counter lives in the presenter, so counts 0, 1 and 2 retry and
                            // the call at 3 stops.
                            verifyTrialCount++
                            verify(payload)
                        } else {
                            orderCompleted(true)
                        }
                    }
                })
    }

    private fun openArticle(orderArticleId: Int, cls: Class<*>) {
        val intent = Intent(activity, cls)
        // The opened editor receives both the order id and the article id as intent extras.
        intent.putExtra("extra_order_id", orderId)
        intent.putExtra("extra_order_article_id", orderArticleId)
        activity.startActivity(intent)
    }

    private fun orderCompleted(isSuccessful: Boolean) {
        // Closes the payment UI, then reuses the setResult path with code 2000 so payment outcomes
        // are shown by performResult.
        closeAdyenView()

        val resultIntent = Intent()
        resultIntent.putExtra("extra_successful", isSuccessful)

        setResult(2000, resultIntent)
    }

    /**
     * Counts verify retries across the presenter's lifetime.
     */
    private var verifyTrialCount: Int = 0

    private fun setLoading(loading: Boolean) {
        // Ignored while the activity is inactive, so no loading state is changed then.
        if (activity.isActive) {
            activity.isLoading = loading
        }
    }

    private fun failure(response: Response<*>?) {
        // A null response means a transport failure; with no network a dialog finishes the
        // activity, online transport failures pop the back stack directly, and HTTP errors pop it
        // after the error dialog.
        if (activity.isActive) {
            // Keeps the loading indicator up while the error is handled.
            setLoading(true)

            if (!NetworkUtil.isOnline(activity)) {
                NetworkUtil.onNoConnectivityError(activity) { _, _ ->
                    activity.finish()
                }
            } else if (response == null) {
                reloadShoppingCart()
            } else {
                NetworkUtil.onRetrofitError(activity.retrofit, activity, response) { _, _ ->
                    reloadShoppingCart()
                }
            }
        }
    }

    private fun reloadShoppingCart() {
        Logjourni.v("clearFragments child fm: " + activity.supportFragmentManager)
        // popBackStack is queued rather than immediate, so the count is read once and that many
        // pops return to the first fragment.
        val count = activity.supportFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            activity.supportFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Step numbers passed to setStep, which compares them to choose the button label and
         * navigation icon.
         */
        const val STEP_CART = 1
        const val STEP_SHIP = 2
        const val STEP_SUMMARY = 3
    }

    //endregion
}
