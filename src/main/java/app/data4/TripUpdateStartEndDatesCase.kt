/*
 * A partial row keyed by a trip's id that carries new trip_start and trip_end values and an
 * is_edited flag, which defaults to true.
 */
package app.data4

import androidx.room.ColumnInfo

data class TripUpdateStartEndDatesCase(
    @ColumnInfo(name = "id")
    val localTripId: Int,
    @ColumnInfo(name = "trip_start")
    val startDate: Long,
    @ColumnInfo(name = "trip_end")
    val endDate: Long,
    @ColumnInfo(name = "is_edited", defaultValue = "0")
    val isEdited: Boolean = true
)
