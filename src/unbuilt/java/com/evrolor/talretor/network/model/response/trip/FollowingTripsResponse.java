/*
 * Response holding the trips a user follows, as returned by getFollowingTrips and exposed through
 * getTrips.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class FollowingTripsResponse {
    ArrayList<RemoteTrip> trips;

    public ArrayList<RemoteTrip> getTrips() {
        return trips;
    }
}
