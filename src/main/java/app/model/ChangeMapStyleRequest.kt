/*
 * Names a map style key for the listed element ids, with a lastUpdate value.
 */
package app.model

data class ChangeMapStyleRequest(
    val elementIds: List<Int>,
    val mapStyleKey: String,
    val lastUpdate: Long,
)
