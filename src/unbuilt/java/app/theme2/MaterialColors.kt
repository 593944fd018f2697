package app.theme2

import j00.z_2
import w1.y1_2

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
    val colors: List<y1_2>,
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

    val primary: y1_2 get() = colors[0]
    val secondary: y1_2 get() = colors[1]
    val tertiary: y1_2 get() = colors[2]
    val background: y1_2 get() = colors[3]
    val surface: y1_2 get() = colors[4]

    val onPrimary: y1_2 get() = colors[5]
    val onSecondary: y1_2 get() = colors[6]
    val onTertiary: y1_2 get() = colors[7]
    val onBackground: y1_2 get() = colors[8]
    val onSurface: y1_2 get() = colors[9]

    val error: y1_2 get() = colors[10]

    /**
     * Builds a new instance from whatever z_2.P0 returns for the current list, so it goes through
     * the same size check.
     */
    fun copy() = MaterialColors(z_2.P0(colors))

    companion object
}
