package ordercancel

import app.article.response.OrderCancelReasonsResponse

/**
 * Null ids mean no reason or method has been selected yet.
 */
data class OrderCancelUiModel(
    val response: OrderCancelReasonsResponse,
    val selectedReasonId: Int?,
    val selectedMethodId: Int?,
)
