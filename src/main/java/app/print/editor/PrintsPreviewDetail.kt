/*
 * Pairs a print page with its product, exposing the page through a read-only property.
 */
package app.print.editor

import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct

data class PreviewDetail(
    private val printPage: PrintPage,
    val product: PrintProduct,
) {
    val page get() = printPage
}
