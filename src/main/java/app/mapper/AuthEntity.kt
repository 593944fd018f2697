package app.mapper

import androidx.room.Entity

/**
 * Room row naming one editor of an entry and the editor's place in the entry's editor list; one
 * row per (localEntryId, userId) pair.
 */
@Entity(primaryKeys = ["localEntryId", "userId"])
data class AuthEntity(
    val localEntryId: Int,
    val userId: Int,
    val index: Int
)
