package colorpicker

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Picks text colours that stay readable on a given colour.
 */
object ColorContrast {

    /** The contrast ratio readable text needs against its background (WCAG AA). */
    const val MIN_TEXT_CONTRAST = 4.5

    /** White or black, whichever contrasts more with the given opaque colour. */
    fun contrastingColor(color: Int): Int {
        val opaque = ColorUtils.setAlphaComponent(color, 255)
        val withWhite = ColorUtils.calculateContrast(Color.WHITE, opaque)
        val withBlack = ColorUtils.calculateContrast(Color.BLACK, opaque)
        return if (withWhite >= withBlack) Color.WHITE else Color.BLACK
    }

    /** Whether the colour, used as text on white, is readable. */
    fun contrastsWithWhite(color: Int): Boolean =
        ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(color, 255), Color.WHITE) >= MIN_TEXT_CONTRAST
}
