/*
 * Pairs a new title with a Long lastUpdate value for a title update.
 */
package print.model

data class AldaVelUpdateTitleRequest(
    val title: String,
    val lastUpdate: Long
)
