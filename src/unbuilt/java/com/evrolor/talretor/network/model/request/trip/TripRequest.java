/*
 * Snapshot of a local Trip as a request body: the constructor copies its fields once and renames
 * the dates to start, end and create.
 */
package com.evrolor.talretor.network.model.request.trip;

import com.evrolor.talretor.db.entities.Trip;

/**
 * end is not final; the constructor sets it from the trip's end date.
 */
public class TripRequest {
    private final int id;
    private final String title;
    private final String pictureGuid;
    private final long start;
    private long end;
    private final long create;
    private final boolean deleted;
    private final int visibility;
    private final String countryCode;
    private final boolean showComments;
    private final int categoryId;

    public TripRequest(Trip trip) {
        // id takes the trip's server tripId, not its localTripId.
        this.id = trip.tripId;
        this.title = trip.title;
        this.pictureGuid = trip.pictureGuid;
        this.start = trip.startDate;
        this.end = trip.endDate;
        this.create = trip.createDate;
        this.deleted = trip.isDeleted;
        // Visibility is sent as its int value, so trip.visibility must be non-null or construction
        // throws.
        this.visibility = trip.visibility.value;
        this.countryCode = trip.countryCode;
        this.showComments = trip.showComments;
        this.categoryId = trip.categoryId;
    }
}
