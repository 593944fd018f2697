/*
 * Drives checkout payment. It keeps the current order from the repository, starts the card payment
 * drop-in with an amount derived from that order, and turns the drop-in's outcome into a
 * PlacedOrderInfo that observers read from placedOrderFlow. Free orders skip the drop-in and go
 * straight through handleFreeOrder. A placed order, paid or free, clears the current-order cache,
 * and a paid one is also reported to tracking. Every entry point reads orderFlow.value and does
 * nothing while it is still null.
 */
package com.evrolor.print.ui.shopping

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import order.OrderResponse
import cache.CurrentOrderCache
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropInConfiguration
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.services.AdyenDropInService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import json.GsonProvider
import dropin.AdyenDropIn
import dropin.PaymentResult
import utils.EnvironmentProvider
import utils.PriceConverter
import res.ResourceIds
import tracking.TrackingArticle
import tracking.TrackingHelper
import model.PaymentResponse
import checkout.CheckoutRepository
import preferences.CommonSpManager

class PaymentViewModel(
    private val checkoutRepository: CheckoutRepository,
    private val currentOrderCacheProvider: CurrentOrderCache,
    private val trackingHelper: TrackingHelper,
    private val commonSpManager: CommonSpManager,
    private val gsonBuilder: GsonProvider
) : ViewModel() {

    /**
     * Collected eagerly from creation, so the latest order is already available when a handler
     * reads value synchronously. It is null until the repository's first emission.
     */
    private val orderFlow: StateFlow<OrderResponse?> =
        checkoutRepository.observeOrder()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Stays null until an order is placed. Each placement replaces it with a new PlacedOrderInfo,
     * so collectors of placedOrderFlow see one non-null value per placement.
     */
    private val placedOrderState: MutableStateFlow<PlacedOrderInfo?> = MutableStateFlow(null)
    val placedOrderFlow: StateFlow<PlacedOrderInfo?> = placedOrderState.asStateFlow()

    /**
     * Only a finished drop-in changes anything. Cancelled and error results leave the placed-order
     * state and the order cache untouched, so the cached order remains available.
     */
    fun handleResult(result: PaymentResult) {
        when (result) {
            is PaymentResult.Cancelled -> {}
            is PaymentResult.Error -> {}
            is PaymentResult.Finished -> handlePaymentResult(result.payload)
        }
    }

    /**
     * Publishes a non-pending free placement that lists only the articles for which isReady()
     * holds, then clears the cache. If no order has arrived yet, neither step happens.
     */
    fun handleFreeOrder() {
        val order = orderFlow.value ?: return

        placedOrderState.update {
            val articles = order.articles.filter { it.isReady() }
            PlacedOrderInfo(isPaymentPending = false, isFreeOrder = true, articles = articles)
        }

        currentOrderCacheProvider.clear()
    }

    /**
     * Parses the drop-in's JSON payload, reports the order to tracking, then publishes the
     * placement and clears the cache. The billed total comes from the observed order, while the
     * order id and article lines come from the payment response. Only ready articles are tracked,
     * but all response articles go into PlacedOrderInfo.
     */
    private fun handlePaymentResult(resultResponse: String) {
        val paymentResponse = gsonBuilder.create().fromJson(resultResponse, PaymentResponse::class.java)
        val order = orderFlow.value ?: return
        // Tracking values are converted to doubles and reported with a fixed EUR currency,
        // whatever currency the order was charged in.
        val billedPrice = PriceConverter.toDouble(order.billedPriceTracking.value)
        val orderId = paymentResponse.order!!.orderId.toString()
        val categories = paymentResponse.order.articles.filter { it.isReady() }.map {
            TrackingArticle(
                it.productGroup,
                it.quantity,
                PriceConverter.toDouble(it.trackingEurPrice),
                it.productId,
                it.productGroup
            )
        }.toTypedArray()
        trackingHelper.trackOrder(
            "book",
            "book",
            billedPrice,
            "EUR",
            orderId,
            *categories
        )

        placedOrderState.update {
            PlacedOrderInfo(
                isPaymentPending = paymentResponse.isPending!!,
                isFreeOrder = false,
                articles = paymentResponse.order.articles
            )
        }

        currentOrderCacheProvider.clear()
    }

    fun launchDropIn(
        paymentMethods: PaymentMethodsApiResponse,
        context: Activity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Without an observed order there is no amount to charge, so the drop-in is not launched.
        val order = orderFlow.value ?: return
        val environment = EnvironmentProvider.current()
        val adyenClientKey = ResourceIds.adyen_client_key
        val cardConfiguration: CardConfiguration = CardConfiguration.Builder(context, context.getString(adyenClientKey))
            .setEnvironment(environment)
            .w(true)
            .setAddressConfiguration(AddressConfiguration.None).x(true).build()
        // The charged price is sent in minor units, so 12.34 becomes Math.round(1234.0) = 1234.
        // Rounding instead of truncating keeps a float product just below a whole number from
        // losing a unit, for example 28.999999999999996 for 0.29.
        val amount = Amount()
        amount.currency = order.chargedPrice.currency
        // Amount value is given in minor currency units
        amount.value = Math.round(PriceConverter.toDouble(order.chargedPrice.value).times(100)).toInt()
        val dropInConfiguration: DropInConfiguration =
            DropInConfiguration.Builder(
                context, AdyenDropInService::class.java,
                context.getString(
                    adyenClientKey
                )
            )
                .setEnvironment(environment)
                .setAmount(amount)
                .addCardConfiguration(cardConfiguration)
                .t(true)
                .u(true).build()
        // The order id is stored before the drop-in opens, so it is persisted whatever the payment
        // outcome.
        commonSpManager.saveOrderId(order.orderId)
        AdyenDropIn.launch(context, launcher, paymentMethods, dropInConfiguration)
    }

    data class PlacedOrderInfo(
        val isPaymentPending: Boolean,
        val isFreeOrder: Boolean,
        val articles: List<OrderArticle>
    )
}
