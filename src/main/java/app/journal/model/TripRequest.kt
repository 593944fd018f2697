/*
 * Holds a trip's fields as an immutable request value whose properties are all private, built
 * either directly or from a stored local trip through the secondary constructor.
 */
package app.journal.model

import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem

data class TripRequest(
    private val id: Int,
    private val title: String,
    private val pictureGuid: String?,
    private val countryCode: String?,
    private val start: Long,
    private val userStart: Long?,
    private val end: Long = 0,
    private val create: Long,
    private val deleted: Boolean,
    private val visibility: Int,
    private val showComments: Boolean,
    private val categoryId: Int
) {

    /**
     * A missing visibility falls back to the PUBLIC value and a missing category to the OTHER id,
     * so both fields get a number even when the stored trip has none.
     */
    constructor(trip: LocalTripItem) : this(
        trip.tripId,
        trip.title,
        trip.pictureGuid,
        trip.countryCode,
        trip.startDate,
        trip.userStartDate,
        trip.endDate,
        trip.createDate,
        trip.isDeleted,
        trip.visibility?.value ?: TripItem.Visibility.PUBLIC.value,
        trip.showComments,
        trip.category?.id ?: TripItem.Category.OTHER.id

    )

}
