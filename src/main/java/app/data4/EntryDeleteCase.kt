/*
 * Carries an entry's localEntryId to deleteEntryCases. In Kotlin, both flags default to true.
 */
package app.data4

import androidx.room.ColumnInfo

data class EntryDeleteCase(
    @ColumnInfo(name = "localEntryId")
    val localEntryId: Int,
    @ColumnInfo(name = "isDeleted", defaultValue = "0")
    val isDeleted: Boolean = true,
    @ColumnInfo(name = "isEdited", defaultValue = "0")
    val isEdited: Boolean = true,
)
