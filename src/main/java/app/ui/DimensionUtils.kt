package app.ui

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts dp values to pixels for the screen of a context, and colours to their hex text.
 */
object DimensionUtils {

    /** [dp] density-independent pixels in pixels of this screen, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density).roundToInt()

    /** Same as [dpToPx]. */
    @JvmStatic
    fun dp(context: Context, dp: Number): Int = dpToPx(context, dp)

    /** The colour as "#AARRGGBB", which Color.parseColor reads back as the same int. */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("#%08X", color)
}
