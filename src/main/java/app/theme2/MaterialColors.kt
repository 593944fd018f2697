package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Holds the scheme as one ordered list; the getters map each role to a fixed position.
 */
class MaterialColors(
    /**
     * Expects a list with 11 colors, of which:
     * index 0 = primary
     *  1 = secondary
     *  2 = tertiary
     *  3 = background
     *  4 = surface
     *  5 = onPrimary
     *  6 = onSecondary
     *  7 = onTertiary
     *  8 = onBackground
     *  9 = onSurface
     *  10 = error
     */
    val colors: List<Color>,
) {
    /**
     * Index-based getters below rely on this size check, so a shorter list fails here at
     * construction rather than later on access.
     */
    init {
        if (colors.size != 11) {
            throw IllegalArgumentException("Acme Material Colors Scheme expects exactly 11 colors")
        }
    }

    val primary: Color get() = colors[0]
    val secondary: Color get() = colors[1]
    val tertiary: Color get() = colors[2]
    val background: Color get() = colors[3]
    val surface: Color get() = colors[4]

    val onPrimary: Color get() = colors[5]
    val onSecondary: Color get() = colors[6]
    val onTertiary: Color get() = colors[7]
    val onBackground: Color get() = colors[8]
    val onSurface: Color get() = colors[9]

    val error: Color get() = colors[10]

    /**
     * Builds a new instance from whatever toMutableList returns for the current list, so it goes through
     * the same size check.
     */
    fun copy() = MaterialColors(colors.toMutableList())

    companion object
}
