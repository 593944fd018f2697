/*
 * Instances come only from the factory, because the constructor is private.
 */
package app.model

class ElementIdsRequest private constructor(private val lastUpdate: Long, private val elementIds: List<Int>) {
  companion object {
    /**
     * Flattens the pair into a two-item list, first then second, so (3, 7) gives [3, 7].
     */
    fun createRequest(lastUpdate: Long, elementIds: Pair<Int, Int>): ElementIdsRequest {
      return ElementIdsRequest(lastUpdate, listOf(elementIds.first, elementIds.second))
    }
  }
}
