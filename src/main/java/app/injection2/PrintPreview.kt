/*
 * Groups a list of size selections with a list of page sections.
 */
package app.injection2

data class PrintPreview(val sizesSelection: List<PrintPreviewSizeSelection>, val sections: List<PrintPreviewSection>)
