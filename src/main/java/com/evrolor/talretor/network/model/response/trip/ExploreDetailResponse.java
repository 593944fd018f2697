/*
 * Response holding one page of trips for an explore category, exposed through getTrips.
 */
package com.evrolor.talretor.network.model.response.trip;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class ExploreDetailResponse {
    ArrayList<RemoteTrip> trips;

    public ArrayList<RemoteTrip> getTrips() {
        return trips;
    }
}
