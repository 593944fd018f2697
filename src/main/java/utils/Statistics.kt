package utils

import kotlin.math.sqrt

/**
 * Summary statistics for analytics properties. Each returns null for an empty list, so the caller
 * can leave the property out instead of reporting zero.
 */
fun List<Int>.avgOrNull(): Double? = if (isEmpty()) null else sum().toDouble() / size

/**
 * Population standard deviation, e.g. [1, 3] gives 1.0.
 */
fun List<Int>.stdOrNull(): Double? {
    val avg = avgOrNull() ?: return null
    return sqrt(sumOf { (it - avg) * (it - avg) } / size)
}

/**
 * The middle value of the sorted list, or the mean of the two middle values for an even size.
 */
fun List<Int>.medianOrNull(): Double? {
    if (isEmpty()) return null
    val sorted = sorted()
    val middle = sorted.size / 2
    return if (sorted.size % 2 == 1) sorted[middle].toDouble() else (sorted[middle - 1] + sorted[middle]) / 2.0
}

/**
 * The arithmetic mean of the values, or null for an empty list.
 */
fun mean(values: List<Int>): Double? = values.avgOrNull()
