/*
 * Request that invites a list of people to a trip and marks whether the invites come from the
 * author.
 */
package com.evrolor.talretor.network.model.request.trip;

import com.evrolor.talretor.network.entities.user.People;

import java.util.ArrayList;

public class TripUserRequest {
    final int tripId;
    final boolean isAuthorInvite;
    final ArrayList<People> invites;

    public TripUserRequest(int tripId, boolean isAuthorInvite, ArrayList<People> invites) {
        this.tripId = tripId;
        this.isAuthorInvite = isAuthorInvite;
        // Stores the caller's list object itself, so later changes to that list show up in this
        // request.
        this.invites = invites;
    }
}
