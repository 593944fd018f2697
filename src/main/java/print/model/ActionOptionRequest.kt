/*
 * Holds a single string payload sent as an action option request.
 */
package print.model

data class ActionOptionRequest(
  val payload: String
)
