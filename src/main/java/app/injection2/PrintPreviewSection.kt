/*
 * Pairs one print product with the list of pages that belong to it.
 */
package app.injection2

import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PrintProduct

data class PrintPreviewSection(val product: PrintProduct, val pages: List<Page>)
