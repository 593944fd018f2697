/*
 * Groups the discounts, the applied discounts and an order summary together.
 */
package response

import print.model.Discount
import print.model.OrderSummary

data class OrderCodesResponse(
    val discounts: List<Discount>,
    val appliedDiscounts: List<Discount>,
    val order: OrderSummary
)
