package ordercancel

import app.article.response.OrderCancelReasonsResponse

/**
 * Selections live next to the response so a state copy carries both together.
 * Null ids mean no reason or method has been selected yet.
 */
data class OrderCancelUiModel(
    val response: OrderCancelReasonsResponse,
    val selectedReasonId: Int? = null,
    val selectedMethodId: Int? = null
)
