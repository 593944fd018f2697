/*
 * The right arrow shows while offset is before the last item.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import preview.PrintPreviewItem

private fun rightArrowVisible(items: List<PrintPreviewItem>, offset: Int): Boolean =
    offset < (items.size - 1)
