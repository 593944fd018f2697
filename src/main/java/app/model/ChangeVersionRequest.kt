/*
 * Pairs a version number with a lastUpdate value in one read-only object.
 */
package app.model

data class ChangeVersionRequest(
    val version: Int,
    val lastUpdate: Long,
)
