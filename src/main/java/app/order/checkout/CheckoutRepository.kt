package app.order.checkout

import app.article.response.OrderAddressResponse
import app.article.response.OrderDiscountState
import app.article.response.OrderShippingState
import app.article.response.OrderStatus
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.ArticleOptionGroup
import kotlinx.coroutines.flow.Flow
import print.model.ActionOptionResponse
import print.model.OrderSummary
import print.model.ShippingType

/**
 * The open order of the shop and every change made to it on the way to payment: articles,
 * options, discounts, shipping and placing the order. [CheckoutPresenter] is the implementation.
 */
interface CheckoutRepository {

    /** The open order, each time it changes. */
    val getOrderState: Flow<OrderSummary>

    suspend fun placeOrder(): TypedResult<OrderStatus, TalretorError>

    suspend fun getOrCreateOrder(forceNew: Boolean = false): TypedResult<OrderSummary, TalretorError>

    suspend fun loadOrder(orderId: Int): TypedResult<OrderSummary, TalretorError>

    suspend fun loadOrderDiscounts(): TypedResult<OrderDiscountState, TalretorError>

    /** The shipping address of the open order, with whether it is complete. */
    suspend fun loadOrderAddress(): TypedResult<OrderAddressResponse, TalretorError>

    suspend fun loadAdyenPaymentMethods(): TypedResult<PaymentMethodsApiResponse, TalretorError>

    suspend fun getActionOptions(actionId: String): TypedResult<ArticleOptionGroup.ActionGroup, TalretorError>

    suspend fun postOption(action: ArticleOption.Action): TypedResult<ActionOptionResponse, TalretorError>

    suspend fun setOrderShipping(shippingType: ShippingType): TypedResult<OrderShippingState, TalretorError>

    suspend fun updateOrderShipping(): TypedResult<OrderShippingState, TalretorError>

    suspend fun copyArticle(articleId: Int): TypedResult<OrderSummary, TalretorError>

    suspend fun checkArticleOptions(articleId: Int): TypedResult<Boolean, TalretorError>

    suspend fun addOrderDiscount(discountId: String): TypedResult<OrderDiscountState, TalretorError>

    suspend fun removeOrderDiscount(discountId: String): TypedResult<OrderDiscountState, TalretorError>

    suspend fun changeArticleQuantity(articleId: Int, quantity: Int): TypedResult<OrderSummary, TalretorError>
}
