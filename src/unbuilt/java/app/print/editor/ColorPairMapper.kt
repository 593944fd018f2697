/*
 * Combines the preview page's background color and its print's text color into one color
 * combination. It returns that combination paired with the given page list.
 */
package app.print.editor

import app.theme.RGBColorCombination
import colorpicker.colorOf

class ColorPairMapper {
    suspend fun createPair(
        preview: PreviewDetail,
        pagesList: List<PrintPage>
    ): Pair<RGBColorCombination, List<PrintPage>> {
        val colorPair = RGBColorCombination(
            colorOf(preview.page.backgroundColor),
            colorOf(preview.page.print.textColor)
        )
        // The pair holds the same list instance that was passed in, not a copy.
        return colorPair to pagesList
    }
}
