/*
 * Parses the article's background color and its print's text color into one ColorPair, then
 * returns that pair together with the combinations list unchanged.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import preview.PrintPreviewItem
import helpers.ColorHelper
import colors.ColorPair

private fun combineTextColors(
    item: PrintPreviewItem,
    combinations: List<List<ColorPair>>
): Pair<ColorPair, List<List<ColorPair>>> {
    val pair = ColorPair(
        ColorHelper.parseColor(item.article.backgroundColor),
        ColorHelper.parseColor(item.article.print.textColor)
    )
    return pair to combinations
}
