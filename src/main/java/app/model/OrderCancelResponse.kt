/*
 * Wraps a single status string in a data class compared by value.
 */
package app.model

data class OrderCancelResponse(
  val status: String
)
