/*
 * Carries a trip id, user id and three flags, deleted, author invite and remove, each read and
 * written through its own getter and setter.
 */
package com.evrolor.talretor.network.model.request.friend;

public class FriendTripUpdateRequest {
    /**
     * Held as an Integer, but getTripId returns int, so reading it before setTripId, or after
     * setTripId(null), throws NullPointerException on unboxing.
     */
    private Integer tripId;
    private int userId;
    private boolean deleted;
    private boolean isAuthorInvite;
    private boolean remove;

    public int getTripId() {
        return tripId;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isAuthorInvite() {
        return isAuthorInvite;
    }

    public void setIsAuthorInivite(boolean authorInivite) {
        isAuthorInvite = authorInivite;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean inviteeDeleted) {
        this.deleted = inviteeDeleted;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }
}
