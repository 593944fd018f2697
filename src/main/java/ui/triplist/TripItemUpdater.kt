/*
 * Marks one onboarding suggestion as done on a copied trip item, saves that copy to the Room
 * database, and returns it.
 */
package ui.triplist

import app.mapper.TripMapper
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.room.entities.LocalTripItem
import javax.inject.Inject
import ui.triplist.ProfileTripsViewModel.OnboardingTask as TripAction

class TripItemUpdater @Inject constructor(private val talretorDatabaseRoom: TalretorDatabaseRoom) {
    suspend fun applyTripAction(tripItem: LocalTripItem, tripAction: TripAction): LocalTripItem {
        // Each action sets exactly one suggestion flag and leaves the others as they were.
        val updated = when (tripAction) {
            TripAction.ADD_ENTRY -> tripItem.clone(addEntrySuggestionDone = true)
            TripAction.EDIT_COVER -> tripItem.clone(editCoverSuggestionDone = true)
            TripAction.INVITE_FRIENDS -> tripItem.clone(inviteFriendsSuggestionDone = true)
            TripAction.INVITE_COLLABORATORS -> tripItem.clone(inviteCollaboratorsSuggestionDone = true)
        }
        // The write finishes before the copy is returned, so a failed insert throws and the caller
        // never gets an unsaved item.
        talretorDatabaseRoom.getTripMediaDao().insertTripEntities(
            TripMapper.toTripEntity(updated)
        )
        return updated
    }

}
