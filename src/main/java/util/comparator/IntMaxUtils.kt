/*
 * Returns the largest of a and any further arguments, so maxOf(3) is 3.
 */
package util.comparator

import kotlin.math.max

class IntMaxUtils : ComparatorUtils() {

    companion object {

        fun maxOf(a: Int, vararg other: Int): Int {
            var max: Int = a
            for (ele: Int in other) {
                max = max(max, ele)
            }
            return max
        }
    }
}
