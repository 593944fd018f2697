package utils

/**
 * The arithmetic mean of the values, or null when there are none (so callers leave an average out
 * rather than report zero).
 */
fun mean(values: List<Number>): Double? =
    if (values.isEmpty()) null else values.sumOf { it.toDouble() } / values.size
