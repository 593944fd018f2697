/*
 * Carries a trip id, an author-invite flag and the people to invite.
 */
package app.journal.model

import com.evrolor.talretor.network.entities.user.People
import java.util.ArrayList

data class TripUserRequest(
    val tripId: Int,
    val isAuthorInvite: Boolean,
    val invites: ArrayList<People>
) {
}
