/*
 * Read-only view of a profile's data: follow counts, a status code, a cover color, premium and
 * blocked flags, and trip and stamp lists that are declared never null.
 */
package com.evrolor.talretor.beans;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.entities.trip.Stamp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Cover {
    int getFollowed();
    int getFollowers();
    int getStatus();
    @NotNull
    List<RemoteTrip> getTrips();
    @NotNull
    List<Stamp> getStamps();
    int getCoverColor();
    boolean isPremium();
    boolean isBlocked();
}
