/*
 * Holds a product with its position and total count, compared by value.
 */
package app.print.editor

import com.evrolor.print.beans.PrintProduct

data class PreviewDetailedTitle(
    val product: PrintProduct,
    val position: Int,
    val totalCount: Int,
)
