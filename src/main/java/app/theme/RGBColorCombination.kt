/*
 * Holds the converted RGB pair. Data-class equality compares both colors, which the selector's
 * sets use to find duplicates.
 */
package app.theme

data class RGBColorCombination(val backgroundRGBColor: RGBColor, val foregroundRGBColor: RGBColor) {
    constructor(hslColorCombination: HSLColorCombination) : this(
        backgroundRGBColor = RGBColor(hslColorCombination.backgroundHSLColor),
        foregroundRGBColor = RGBColor(hslColorCombination.foregroundHSLColor))
}
