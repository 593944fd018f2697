package app.mapper

import androidx.room.Entity

/**
 * Room row linking a trip to one of its followers; one row per (tripId, userId) pair.
 */
@Entity(tableName = "TripFollower", primaryKeys = ["tripId", "userId"])
data class TripFollower(
    val tripId: Int,
    val userId: Int
)
