/*
 * Carries a timestamp, picture strings and a nullable destination element id.
 */
package app.model

data class RestoreElementsRequest(
  private val lastUpdate: Long,
  private val pictures: List<String>,
  private val destinationElementId: Int?
)
