/*
 * Carries one stamp change: its country code, creation time and delete flag, all fixed by the
 * constructor.
 */
package com.evrolor.talretor.network.model.request.user;

public class StampSyncRequest {
    final String countryCode;
    final long create;
    /**
     * A Boolean object rather than a primitive, so it can be null as well as true or false.
     */
    final Boolean delete;

    public StampSyncRequest(String countryCode, long create, Boolean delete) {
        this.countryCode = countryCode;
        this.create = create;
        this.delete = delete;
    }
}
