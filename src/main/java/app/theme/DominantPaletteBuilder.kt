/*
 * Builds a palette in hue order that starts at the heaviest color and lifts saturation to at least
 * 0.3. It then drops exact duplicates and close hues.
 */
package app.theme

object DominantPaletteBuilder {
    fun buildPalette(dominantHSLColors: List<DominantHSLColor>): List<HSLColor> {
        var palette = rotateToMaxWeight(dominantHSLColors).map {it.hslColor}

        palette =
            palette.map { color ->
                withMinSaturation(color)
            }

        palette = palette.distinct()

        palette = removeSimilarHues(palette)

        return palette
    }
}
