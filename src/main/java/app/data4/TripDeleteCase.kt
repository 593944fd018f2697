/*
 * A partial row naming a trip by its id column, with deleted and edited flags that default to true
 * in Kotlin.
 */
package app.data4

import androidx.room.ColumnInfo

data class TripDeleteCase(
    @ColumnInfo(name = "id")
    val localTripId: Int,
    @ColumnInfo(name = "is_deleted", defaultValue = "0")
    val isDeleted: Boolean = true,
    @ColumnInfo(name = "is_edited", defaultValue = "0")
    val isEdited: Boolean = true
)
