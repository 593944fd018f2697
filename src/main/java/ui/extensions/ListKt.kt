/*
 * Transposes a rectangular list of lists, so [[1,2,3],[4,5,6]] becomes [[1,4],[2,5],[3,6]].
 */
package ui.extensions

fun <T> transpose(collections: List<List<T>>): List<List<T>> {
    if (collections.isEmpty()) {
        return emptyList()
    }
    val size = collections.first().size
    // Rows of unequal length make require throw IllegalArgumentException. Empty input returns
    // early as an empty list.
    require(collections.all { it.size == size })
    // The result has one row per column
    val list = mutableListOf<List<T>>()
    repeat(collections[0].size) { column ->
        val row = mutableListOf<T>()
        repeat(collections.size) { index ->
            row.add(collections[index][column])
        }
        list.add(row)
    }
    return list
}
