package app.mapper

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for a friend suggestion the user dismissed, keyed by the suggested user's id.
 */
@Entity(tableName = "FriendSuggestionCancel")
data class FriendSuggestionCancel(
    @PrimaryKey
    val userId: Int
)
