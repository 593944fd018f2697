/*
 * Request body for posting a stamp: a country code, a long create value and a nullable Boolean
 * delete flag.
 */
package com.evrolor.talretor.network.model.request.user;

public class StampRequest {
    final String countryCode;
    final long create;
    final Boolean delete;

    public StampRequest(String countryCode, long create, Boolean delete) {
        this.countryCode = countryCode;
        this.create = create;
        this.delete = delete;
    }
}
