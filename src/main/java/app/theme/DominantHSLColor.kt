/*
 * Pairs an HSL color with its weight, converted from the RGB form.
 */
package app.theme

data class DominantHSLColor constructor(val hslColor: HSLColor, val weight: Int) {
    constructor(dominantRGBColor: DominantRGBColor) : this(HSLColor(dominantRGBColor.rgbColor), dominantRGBColor.weight)
}
