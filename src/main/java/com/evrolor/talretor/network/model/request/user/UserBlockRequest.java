/*
 * Holds a user id and a blocked flag, filled either through the constructor or through the
 * setters.
 */
package com.evrolor.talretor.network.model.request.user;

public class UserBlockRequest {
    private int userId;
    private boolean isBlocked;

    /**
     * Leaves userId at 0 and isBlocked at false until the setters are called.
     */
    public UserBlockRequest() {

    }

    public UserBlockRequest(int userId, boolean isBlocked) {
        this.userId = userId;
        this.isBlocked = isBlocked;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(boolean blocked) {
        isBlocked = blocked;
    }
}
