/*
 * Wraps a list of CreatePrint beans as one data-class value.
 */
package app.model

import com.evrolor.print.beans.CreatePrint

data class ArticlePrintsRequest(
  val prints: List<CreatePrint>
)
