package app.data4

import androidx.room.ColumnInfo

/**
 * A partial entity for Room calls: the id selects the row and the two flags default to true.
 */
data class EntryDeleteCase(
    @ColumnInfo(name = "id")
    val localEntryId: Int,
    @ColumnInfo(name = "is_deleted", defaultValue = "0")
    val isDeleted: Boolean = true,
    @ColumnInfo(name = "is_edited", defaultValue = "0")
    val isEdited: Boolean = true,
)
