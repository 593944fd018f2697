package app.mapper

import androidx.room.Entity

/**
 * Room row naming one of the users who reacted to an entry; one row per (localEntryId, userId)
 * pair.
 */
@Entity(tableName = "EntryReacted", primaryKeys = ["localEntryId", "userId"])
data class EntryReacted(
    val localEntryId: Int,
    val userId: Int
)
