/*
 * Holds element ids, an optional page index and an optional insert-page flag, all private.
 */
package app.model

class ElementInsertRequest(
  private val lastUpdate: Long,
  private val elementIds: List<Int>,
  private val pageIndex: Int?,
  private val insertPage: Boolean?
)
