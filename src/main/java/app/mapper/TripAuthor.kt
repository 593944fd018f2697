package app.mapper

import androidx.room.Entity

/**
 * Room row linking a trip to one of its authors; one row per (tripId, userId) pair.
 */
@Entity(tableName = "TripAuthor", primaryKeys = ["tripId", "userId"])
data class TripAuthor(
    val tripId: Int,
    val userId: Int
)
