/*
 * Holds a target index and the ids of the elements to move.
 */
package app.article.response

data class CalendarMoveElementsRequest(
        val targetIndex: Int,
        val elementIds: List<Int>)
