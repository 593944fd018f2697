/*
 * Implements the checkout repository on top of a print service and a payment session holder. Most
 * order-level calls suspend until the session flow holds a non-null order, then take its order id.
 * Some successful results carry an order; others trigger a fresh fetch of the order. Either way
 * the order is pushed back to the session, and the session token is then cleared. Every service
 * result passes through handle, which records a checkout failure and dismisses the session on a
 * server error with code 400. One mutable field caches the last article options check.
 */
package app.order.checkout

import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.article.response.OrderAddressResponse
import app.article.response.OrderDiscountState
import app.article.response.OrderShippingState
import app.article.response.OrderStatus
import app.model.Campaign
import app.model.Discount
import app.model.PaymentSource
import app.model.Quantity
import app.model.StableMarker
import app.orders.AdyenSessionController
import app.print.api.PrintService
import app.ui.SessionState
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.EmptyRequest
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.ArticleOptionGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import print.model.ActionOptionRequest
import print.model.ActionOptionResponse
import print.model.OrderSummary
import print.model.ShippingType

class CheckoutPresenter(
    private val iPrintAPI: PrintService,
    private val currentOrderCacheProvider: AdyenSessionController,
    private val trackingHelper: EventTracker,
    private val loggingHelper: AnalyticsTracker
) : CheckoutRepository {
    /**
     * Drops null sessions, so awaitFirstOrderState and any collector of getOrderState only ever
     * see an existing order.
     */
    private val orderState = currentOrderCacheProvider.paymentSession.filterNotNull()
    override val getOrderState: Flow<OrderSummary> get() = orderState

    /**
     * Last article options check, as article id to whether the article has options to choose.
     */
    private var lastOptionsCheck: Pair<Int, Boolean>? = null

    override suspend fun placeOrder(): TypedResult<OrderStatus, TalretorError> {
        // Suspends until a session order exists; the place-order reply is returned without being
        // pushed to the session.
        val orderId = awaitFirstOrderState().orderId
        val payment = PaymentSource(null)
        return iPrintAPI.postPlaceOrder(orderId, payment).handle()
    }

    /**
     * Runs for each successful result that carries or refetches an order: the session receives the
     * order first, and only then is the token cleared.
     */
    private fun notifyOrderUpdated(order: OrderSummary?) {
        currentOrderCacheProvider.onPaymentResult(order)
        SessionState.getInstance().clearToken()
    }

    private suspend fun awaitFirstOrderState(): OrderSummary {
        return getOrderState.first()
    }

    /**
     * Reads the current session value without suspending. A missing session or forceNew creates a
     * new order from the session token; otherwise the known order is fetched again. Either success
     * is pushed to the session, which clears that token.
     */
    override suspend fun getOrCreateOrder(forceNew: Boolean): TypedResult<OrderSummary, TalretorError> {
        val orderId = currentOrderCacheProvider.paymentSession.value?.orderId
        return if (orderId == null || forceNew) {
            mapSuccessResult(
                iPrintAPI.postOrder(Campaign(SessionState.getInstance().token)).handle()
            ) { it }
        } else {
            mapSuccessResult(
                iPrintAPI.getOrder(orderId).handle()
            ) { it }
        }
    }

    /**
     * Unlike getOrCreateOrder, the loaded order is only returned and never pushed to the session.
     */
    override suspend fun loadOrder(orderId: Int): TypedResult<OrderSummary, TalretorError> {
        return iPrintAPI.getOrder(orderId).handle()
    }

    override suspend fun loadOrderDiscounts(): TypedResult<OrderDiscountState, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return withOrderRefresh(orderId, iPrintAPI.getOrderDiscounts(orderId).handle())
    }

    override suspend fun loadOrderAddress(): TypedResult<OrderAddressResponse, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return iPrintAPI.getOrderAddress(orderId).handle()
    }

    override suspend fun loadAdyenPaymentMethods(): TypedResult<PaymentMethodsApiResponse, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return iPrintAPI.postAdyenPaymentMethods(orderId, StableMarker()).handle()
    }

    override suspend fun getActionOptions(actionId: String): TypedResult<ArticleOptionGroup.ActionGroup, TalretorError> {
        return iPrintAPI.getActionOptions(actionId).handle()
    }

    override suspend fun postOption(action: ArticleOption.Action): TypedResult<ActionOptionResponse, TalretorError> {
        val request = ActionOptionRequest(action.payload)
        return iPrintAPI.postOption(action.id, request).handle()
    }

    override suspend fun setOrderShipping(shippingType: ShippingType): TypedResult<OrderShippingState, TalretorError> {
        val orderId = awaitFirstOrderState().orderId

        // Rebuilds the argument as the app.model ShippingType from its value, since that is the
        // type postOrderShipping takes here.
        val backTypeHack = app.model.ShippingType(shippingType.value)
        return withOrderRefresh(orderId,
            iPrintAPI.postOrderShipping(orderId, backTypeHack).handle()
        )
    }

    override suspend fun updateOrderShipping(): TypedResult<OrderShippingState, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return withOrderRefresh(orderId,
            iPrintAPI.getOrderShipping(orderId, EmptyRequest()).handle()
        )
    }

    override suspend fun copyArticle(articleId: Int): TypedResult<OrderSummary, TalretorError> {
        return mapSuccessResult(
            iPrintAPI.postArticleCopy(articleId).handle()
        ) { it }
    }

    override suspend fun checkArticleOptions(articleId: Int): TypedResult<Boolean, TalretorError> {
        // Only the last successful check is remembered. Asking again for the same article id
        // returns it with no network call, while a different id fetches and replaces it.
        lastOptionsCheck?.apply {
            if (first == articleId) return TypedResult.Success(second)
        }
        // True when any group offers a real choice. Example: a group with one required option plus
        // a group with three options makes the second group fail the test, so all is false and the
        // result is true. An empty group list makes all true, giving false.
        return iPrintAPI.getArticleOptions(articleId).handle().mapValue { options ->
            options.optionGroups.all { it.options.size <= 1 && it.isRequired }.not()
        }.also { result -> if (result is TypedResult.Success) lastOptionsCheck = articleId to result.value }
    }

    override suspend fun addOrderDiscount(discountId: String): TypedResult<OrderDiscountState, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return withOrderRefresh(orderId,
            iPrintAPI.postOrderDiscount(
                orderId,
                Discount(discountId)
            ).handle()
        )
    }

    override suspend fun removeOrderDiscount(discountId: String): TypedResult<OrderDiscountState, TalretorError> {
        val orderId = awaitFirstOrderState().orderId
        return withOrderRefresh(orderId,
            iPrintAPI.postOrderDiscountRemove(
                orderId,
                Discount(discountId)
            ).handle()
        )
    }

    override suspend fun changeArticleQuantity(articleId: Int, quantity: Int): TypedResult<OrderSummary, TalretorError> {
        return mapSuccessResult(
            iPrintAPI.postArticleQuantity(
                articleId,
                Quantity(quantity)
            ).handle()
        ) { it }
    }

    /**
     * The map function turns the value into the order to push. Each caller here passes identity,
     * so T is an OrderSummary at every call. Failures are returned untouched and leave the session
     * as it was.
     */
    private fun <T> mapSuccessResult(
        result: TypedResult<T, TalretorError>,
        map: (T) -> OrderSummary
    ): TypedResult<T, TalretorError> = when (result) {
        is TypedResult.Success -> {
            notifyOrderUpdated(map(result.value))
            result
        }
        is TypedResult.Failure -> {
            result
        }
    }

    /**
     * The discount and shipping replies carry no order, so after a success the order is fetched
     * again and pushed to the payment session like the replies that carry one.
     */
    private suspend fun <T> withOrderRefresh(
        orderId: Int,
        result: TypedResult<T, TalretorError>
    ): TypedResult<T, TalretorError> {
        // The result's own handle already ran when the argument was evaluated. The refetch goes
        // through handle too, so a 400 there also dismisses the session, but its outcome is
        // dropped and the original result is returned.
        if (result is TypedResult.Success) {
            mapSuccessResult(iPrintAPI.getOrder(orderId).handle()) { it }
        }
        return result
    }

    /**
     * Returns every result unchanged; only a server error with code 400 has side effects.
     */
    private fun <T> TypedResult<T, TalretorError>.handle(): TypedResult<T, TalretorError> {
        when (this) {
            is TypedResult.Success -> {
            }
            is TypedResult.Failure -> {
                // The safe cast yields null for other error kinds, so their code never equals 400
                // and nothing happens.
                if ((error as? TalretorError.ServerError)?.code == 400) {
                    trackingHelper.trackEventWithLabel("trigger", "checkout_failure")
                    loggingHelper.logElastic(AnalyticsEventBase.CheckoutEvent("checkout_failure", emptyMap()))
                    // The session is dismissed only after the failure has been tracked and logged.
                    currentOrderCacheProvider.dismiss()
                }
            }
        }
        return this
    }
}
