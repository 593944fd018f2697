/*
 * Carries an optional article id and product group, either of which may be null.
 */
package print.model

data class ActionOptionResponse(
  val articleId: Int?,
  val productGroup: String?
)
