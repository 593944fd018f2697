/*
 * Pairs one element id with x and y doubles and a lastUpdate long.
 */
package app.model

data class ElementPositionUpdateRequest(
  val lastUpdate: Long,
  val elementId: Int,
  val x: Double,
  val y: Double
)
