/*
 * Carries a payment result: a pending flag, an optional action object and an order.
 */
package app.article.response

import com.evrolor.print.beans.OrderListItem
import com.google.gson.JsonObject

data class AdyenPaymentResponse(
    val isPending: Boolean?,
    val action: JsonObject?,
    val order: OrderListItem?
)
