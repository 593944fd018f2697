package app.mapper

import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.TripEntity

/**
 * Turns a locally stored trip into the row the trip table keeps. The four suggestion flags are
 * carried over, so a suggestion marked done stays done when the row is written back.
 */
object TripMapper {

    fun toTripEntity(trip: LocalTripItem): TripEntity {
        if (trip is TripEntity) return trip
        return TripEntity.fromTripItem(trip).copy(
            addEntrySuggestionDone = trip.addEntrySuggestionDone,
            editCoverSuggestionDone = trip.editCoverSuggestionDone,
            inviteFriendsSuggestionDone = trip.inviteFriendsSuggestionDone,
            inviteCollaboratorsSuggestionDone = trip.inviteCollaboratorsSuggestionDone,
        )
    }
}
