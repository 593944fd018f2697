/*
 * Immutable request that sets, for one trip id, whether backup is active and whether backup
 * deletion is on.
 */
package com.evrolor.talretor.network.model.request.trip;

public class TripBackupSettingsRequest {
   private final int tripId;
   private final boolean backupActive;
   private final boolean backupDelete;

    public TripBackupSettingsRequest(int tripId, boolean backupActive, boolean backupDelete) {
        this.tripId = tripId;
        this.backupActive = backupActive;
        this.backupDelete = backupDelete;
    }
}
