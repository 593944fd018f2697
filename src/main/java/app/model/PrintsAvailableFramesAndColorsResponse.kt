/*
 * Wraps a list of print pages in one read-only data class property.
 */
package app.model

import com.evrolor.print.beans.PrintPage

data class PrintsAvailableFramesAndColorsResponse(
  val prints: List<PrintPage>
)
