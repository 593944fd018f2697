/*
 * Mutable request that carries a Google place id and reference through getters and setters; both
 * fields stay null until set.
 */
package com.evrolor.talretor.network.model.request.locality;

public class CountryCodeRequest {
    private String googleId;
    private String googleReference;

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String id) {
        googleId = id;
    }

    public String getGoogleReference() {
        return googleReference;
    }

    public void setGoogleReference(String ref) {
        googleReference = ref;
    }
}
