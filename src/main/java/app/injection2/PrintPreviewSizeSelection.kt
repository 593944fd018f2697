/*
 * Records, for one print product, whether it is selected and a count.
 */
package app.injection2

import com.evrolor.print.beans.PrintProduct

data class PrintPreviewSizeSelection(val product: PrintProduct, val isSelected: Boolean, val count: Int)
