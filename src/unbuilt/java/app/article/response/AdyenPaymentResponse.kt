package app.article.response

import com.evrolor.print.beans.OrderListItem
import payment.AdyenDetailsRequest

/**
 * All fields are nullable, so callers must handle any of them being absent.
 */
data class AdyenPaymentResponse(
    val isPending: Boolean?,
    val action: AdyenDetailsRequest?,
    val order: OrderListItem?
)
