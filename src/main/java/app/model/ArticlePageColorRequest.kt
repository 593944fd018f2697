/*
 * Holds a page index, background and foreground color ints, a copy-to-opposite-page flag and
 * lastUpdate.
 */
package app.model

data class ArticlePageColorRequest(
  val lastUpdate: Long,
  val pageIndex: Int,
  val backgroundColor: Int,
  val foregroundColor: Int,
  val copyToOppositePage: Boolean
)
