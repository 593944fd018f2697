/*
 * Records a timestamp, a page index and a side, storing the side as its lowercased name.
 */
package app.model

class PageSideState(private val lastUpdate: Long, private val pageIndex: Int, side: Side) {
    private val side = side.name.lowercase()
}
