package app.print.editor

import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct

internal data class PrintsPreviewDetail(
    private val printPage: PrintPage,
    val product: PrintProduct,
) {
    /**
     * Exposes the stored `printPage` under the name `page`.
     */
    val page get() = printPage
}
