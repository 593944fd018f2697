/*
 * Pairs an RGB color with an integer weight for palette building.
 */
package app.theme

data class DominantRGBColor(val rgbColor: RGBColor, val weight: Int)
