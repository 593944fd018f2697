/*
 * Pairs a trip id with a user id as a DBFlow model; the no-argument constructor leaves both ids at
 * zero.
 */
package com.evrolor.talretor.db.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TripAuthor extends BaseModel {
    public TripAuthor(int tripId, int userId) {
        this.tripId = tripId;
        this.userId = userId;
    }

    public TripAuthor() {
    }

    public int tripId;

    public int userId;
}
