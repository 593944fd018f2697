/*
 * Keeps the current payment order as a StateFlow: onPaymentResult publishes an order, dismiss
 * resets it to null, and getPaymentSession exposes the same read-only flow as orderFlow.
 */
package app.orders

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import print.model.OrderSummary
import javax.inject.Inject

class OrderStateHolder @Inject constructor() : AdyenSessionController {
    /**
     * Null means no order is held, and the flow starts that way.
     */
    private val orderState: MutableStateFlow<OrderSummary?> = MutableStateFlow(value = null)
    val orderFlow: StateFlow<OrderSummary?> = orderState.asStateFlow()

    override fun getPaymentSession(): StateFlow<OrderSummary?> = orderFlow

    override fun onPaymentResult(order: OrderSummary) {
        orderState.value = order
    }

    override fun dismiss() {
        orderState.value = null
    }
}
