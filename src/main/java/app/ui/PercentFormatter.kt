package app.ui

import java.text.NumberFormat

/** Format a percentage for display as a string with a percent symbol. */
object PercentFormatter {

    /** Format a percentage from an integer (e.g., 42 for 42%) to a string. */
    fun Int.formatPercent(): String {
        val formatter = NumberFormat.getPercentInstance()
        // The percent instance multiplies by 100, so 42 becomes 0.42 and is formatted as "42%" in
        // the default locale.
        return formatter.format(this / 100.0)
    }
}
