package app.ui

/**
 * Uses the default locale, so the decimal separator can be a comma, e.g. 1.5f with 2 places gives
 * "1,50".
 */
fun formatFloat(value: Float, decimalPlaces: Int): String =
    "%.${decimalPlaces}f".format(value)

/** Runs [block] and returns its result; [name] is not used. */
suspend fun <T> logExecutionTime(name: String?, block: suspend () -> T): T =
    block()
