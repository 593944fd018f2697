/*
 * Builds comparators that order items by a series of selector functions, where the first selector
 * that tells two items apart decides and nulls sort before any non-null value.
 */
package util.comparator

open class ComparatorUtils {

    companion object {
        fun <T> compareWithSelectors(
            vararg selectors: (T) -> Comparable<*>?
        ): Comparator<T> {
            require(selectors.isNotEmpty())
            return Comparator { o1, o2 -> compareBySelectors(o1, o2, selectors) }
        }

        /**
         * For example, with selectors for age and name, (30, "b") against (30, "a") ties on age,
         * so name decides and the result is positive.
         */
        private fun <T> compareBySelectors(o1: T, o2: T, functions: Array<out (T) -> Comparable<*>?>): Int {
            for (selector in functions) {
                val value1 = selector(o1)
                val value2 = selector(o2)
                val comparisonResult = compareNullsFirst(value1, value2)
                if (comparisonResult != 0) {
                    return comparisonResult
                }
            }
            return 0
        }

        fun compareNullsFirst(value1: Comparable<*>?, value2: Comparable<*>?): Int {
            // The identity check makes two nulls compare equal.
            if (value1 === value2) return 0
            if (value1 == null) return -1
            if (value2 == null) return 1
            // Both selected values must be comparable with each other, because the cast lets
            // compareTo accept any type.
            return (value1 as Comparable<Any>).compareTo(value2)
        }

        fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
            return kotlin.comparisons.naturalOrder<T>()
        }
    }
}
