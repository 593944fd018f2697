/*
 * Drives checkout for the current order: it mirrors the repository's order flow as a StateFlow,
 * configures and starts the Adyen drop-in payment sheet, and turns a finished payment or a free
 * order into a PlacedOrderInfo that the UI observes through placedOrder. The drop-in result comes
 * back through onPaymentResult, which forwards only a Finished result to onOrderCreated. Both
 * completion paths publish the placed order first and then call dismiss on the session controller.
 */
package com.evrolor.print.ui.shopping

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.response.AdyenPaymentResponse
import app.order.checkout.CheckoutRepository
import app.orders.AdyenSessionController
import app.resources6.StringIds
import app.ui.SessionPrefs
import app.utils.EnvironmentProvider
import app.utils.PriceFormatter
import analytics.EventTracker
import analytics.PurchaseContent
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.google.gson.GsonBuilder
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.services.AdyenDropInService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt
import print.model.OrderSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val checkoutRepository: CheckoutRepository,
    private val currentOrderCacheProvider: AdyenSessionController,
    private val trackingHelper: EventTracker,
    private val commonSpManager: SessionPrefs,
    private val gsonBuilder: GsonBuilder
) : ViewModel() {

    /**
     * Outcome shown after checkout; isFreeOrder is true only on the free-order path, where
     * isPaymentPending is always false.
     */
    data class PlacedOrderInfo(val isPaymentPending: Boolean, val isFreeOrder: Boolean, val articles: List<OrderArticle>)

    /**
     * Collection starts eagerly in viewModelScope, so order.value fills as soon as the repository
     * emits; until then it is null, and each method that reads it returns early.
     */
    val order: StateFlow<OrderSummary?> = checkoutRepository.getOrderState.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Stays null until an order is placed; only onOrderCreated and onFreeOrderPlaced set it.
     */
    private val mutablePlacedOrder = MutableStateFlow<PlacedOrderInfo?>(null)
    val placedOrder = mutablePlacedOrder.asStateFlow()

    // Handles the result payload of a finished drop-in payment
    fun onOrderCreated(results: String) {
        /**
         * Builds a fresh Gson from the injected builder on every call and decodes the result JSON
         * into AdyenPaymentResponse.
         */
        val orderCreated = gsonBuilder.create().fromJson(results, AdyenPaymentResponse::class.java)
        val order = order.value ?: return
        /**
         * Revenue is tracked from the billed tracking price converted from cents, not from the
         * charged price that launchPaymentSheet passes to the drop-in.
         */
        val billedPriceInCents = order.billedPriceTracking.value

        /**
         * Only ready articles are sent as purchase contents, each priced in units; the order id
         * comes from the payment response, not from the loaded order.
         */
        trackingHelper.trackPurchase(
            "book", "book", PriceFormatter.centsToUnits(billedPriceInCents), "EUR",
            orderCreated.order!!.orderId.toString(),
            *orderCreated.order!!.articles.filter { article -> article.isReady }.map { article ->
                PurchaseContent(
                    article.productGroup,
                    article.quantity,
                    PriceFormatter.centsToUnits(article.trackingEurPrice),
                    article.productId,
                    article.productGroup
                )
            }.toTypedArray()
        )

        /**
         * Unlike the tracking call, the published article list is not filtered; it is taken
         * exactly as the payment response returns it.
         */
        mutablePlacedOrder.update {
            PlacedOrderInfo(
                orderCreated.isPending!!,
                false,
                orderCreated.order!!.articles
            )
        }
        currentOrderCacheProvider.dismiss()

    }

    fun onFreeOrderPlaced() {
        val orderLoaded = order.value ?: return

        // The free path has no payment response, so articles come from the loaded order, limited
        // to ready ones, and no purchase is tracked.
        mutablePlacedOrder.update {
            PlacedOrderInfo(
                false,
                true,
                orderLoaded.articles.filter { article -> article.isReady }
            )
        }
        currentOrderCacheProvider.dismiss()
    }

    fun onPaymentResult(paymentResult: DropInResult) {
        // Cancelled and Error results leave placedOrder and the session controller untouched.
        when (paymentResult) {
            is DropInResult.CancelledByUser -> {
            }

            is DropInResult.Finished -> {
                // handle payment success
                onOrderCreated(paymentResult.result)
            }

            is DropInResult.Error -> {
            }
        }
    }

    fun launchPaymentSheet(
        paymentMethods: PaymentMethodsApiResponse,
        context: Activity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Without a loaded order the sheet is not launched, and adyenOrderId keeps its earlier
        // value.
        val order = order.value ?: return

        // One environment value is shared by the card and drop-in configurations.
        val environment = EnvironmentProvider.currentEnvironment()

        val clientKey = context.getString(StringIds.adyen_client_key)
        // Cards require a holder name, collect no billing address and offer the store-payment
        // option.
        val cardConfiguration = CardConfiguration.Builder(context, clientKey)
            .setEnvironment(environment)
            .setHolderNameRequired(true)
            .setAddressConfiguration(AddressConfiguration.None)
            .setShowStorePaymentField(true)
            .build()

        val amount = Amount().apply {
            currency = order.chargedPrice.currency
            // Round trip from cents to units and back to cents; 1299 cents becomes 12.99 and then
            // 1299 again, rounded to the nearest cent after the float step.
            value = (PriceFormatter.centsToUnits(order.chargedPrice.value) * 100).roundToInt()
        }

        // AdyenDropInService handles the drop-in's payment calls; when only one payment method
        // exists, the drop-in opens it directly instead of showing the method list.
        val dropInConfiguration = DropInConfiguration.Builder(
            context, AdyenDropInService::class.java, context.getString(
                StringIds.adyen_client_key
            )
        )
            .setEnvironment(environment)
            .setAmount(amount)
            .addCardConfiguration(cardConfiguration)
            .setShowPreselectedStoredPaymentMethod(true)
            .setSkipListWhenSinglePaymentMethod(true)
            .build()
        // Saved to session prefs before DropIn.startPayment, so the order id is already stored
        // while the drop-in runs.
        commonSpManager.adyenOrderId = order.orderId

        DropIn.startPayment(
            context,
            launcher,
            paymentMethods,
            dropInConfiguration,
        )
    }
}
