/*
 * Carries a user id and two flags, author invite and remove, all set once by the constructor; it
 * has no accessors.
 */
package com.evrolor.talretor.network.model.request.friend;

public class FriendInviteRequest {
    int userId;
    boolean isAuthorInvite;
    boolean remove;

    public FriendInviteRequest(int userId, boolean isAuthorInvite, boolean remove) {
        this.userId = userId;
        this.isAuthorInvite = isAuthorInvite;
        this.remove = remove;
    }
}
