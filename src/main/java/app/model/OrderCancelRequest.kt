/*
 * Holds a cancellation reason id and a refund method id, either of which may be null.
 */
package app.model

data class OrderCancelRequest(
  val cancellationReasonId: Int?,
  val refundMethodId: Int?
)
