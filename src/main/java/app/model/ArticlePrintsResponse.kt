/*
 * Wraps a list of PrintPage beans as one data-class value.
 */
package app.model

import com.evrolor.print.beans.PrintPage

data class ArticlePrintsResponse(
  val prints: List<PrintPage>
)
