/*
 * Holds the title, description and button texts, a support flag and optional reason and method
 * lists for cancelling an order.
 */
package app.article.response

import print.model.OrderCancelReason

data class OrderCancelReasonsResponse(
    val title: String,
    val description: String,
    val buttonText: String?,
    val requireSupport: Boolean,
    val reasons: List<OrderCancelReason>?,
    val methodsTitle: String?,
    val methods: List<OrderCancelReason>?
)
