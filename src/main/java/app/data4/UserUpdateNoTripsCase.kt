/*
 * A partial row keyed by a user's id that carries both names, the picture guid, and a status
 * property stored in the no_of_trips column.
 */
package app.data4

import androidx.room.ColumnInfo

data class UserUpdateNoTripsCase(
    @ColumnInfo(name = "id")
    val userId: Int,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "picture_guid")
    val pictureGuid: String,
    @ColumnInfo(name = "no_of_trips")
    val status: Int
)
