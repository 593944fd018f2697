/*
 * Plain record linking a user to a trip by ids; the empty constructor lets the adapter fill
 * instances from a cursor.
 */
package com.evrolor.talretor.db.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TripFollower extends BaseModel {
    public int tripId;

    public int userId;

    public TripFollower(int tripId, int userId) {
        this.tripId = tripId;
        this.userId = userId;
    }

    public TripFollower() {
    }
}
