package app.review.data

import app.order.checkout.CheckoutRepository
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import print.model.OrderSummary

/**
 * Where the order summary screen reads the order it shows.
 */
interface ReviewOrderDataSource {
    suspend fun load(): TypedResult<OrderSummary, TalretorError>
}

/**
 * The open order of the shop, loaded again from the server (or created when there is none).
 */
class DefaultReviewOrderDataSource(
    private val checkoutRepository: CheckoutRepository,
) : ReviewOrderDataSource {
    override suspend fun load(): TypedResult<OrderSummary, TalretorError> =
        checkoutRepository.getOrCreateOrder()
}

/**
 * A past order, read by its id; it does not become the open order of the shop.
 */
class LimitedReviewOrderDataSource(
    private val checkoutRepository: CheckoutRepository,
    private val orderId: Int,
) : ReviewOrderDataSource {
    override suspend fun load(): TypedResult<OrderSummary, TalretorError> =
        checkoutRepository.loadOrder(orderId)
}
