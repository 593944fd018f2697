/*
 * Holds the background and foreground HSL colors chosen for one tone.
 */
package app.theme

data class HSLColorCombination(val backgroundHSLColor: HSLColor, val foregroundHSLColor: HSLColor)
