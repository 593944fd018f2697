/*
 * Mutable holder for an author-invite flag, a source string and a trip id, set through a
 * constructor or setters. The two-argument constructor leaves tripId at 0 until setTripId is
 * called.
 */
package com.evrolor.common.network.requests;

public class CreateLinkRequest {
    private boolean isAuthorInvite;
    private String source;
    private int tripId;

    public CreateLinkRequest() {}

    public CreateLinkRequest(boolean isAuthorInvite, String source) {
        this.isAuthorInvite = isAuthorInvite;
        this.source = source;
    }

    public void setIsAuthorInvite(boolean isAuthorInvite) {
        this.isAuthorInvite = isAuthorInvite;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }
}
