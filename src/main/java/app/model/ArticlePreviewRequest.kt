/*
 * Wraps a single lastUpdate long in a data class compared by value.
 */
package app.model

data class ArticlePreviewRequest(
  val lastUpdate: Long
)
