/*
 * Request body that names a user and says whether the invite comes from the author and whether to
 * remove the user.
 */
package com.evrolor.talretor.network.model.request.friend;

public class PeopleRequest {
    int userId;
    boolean isAuthorInvite;
    boolean remove;

    public PeopleRequest(int userId, boolean isAuthorInvite, boolean remove) {
        this.userId = userId;
        this.isAuthorInvite = isAuthorInvite;
        this.remove = remove;
    }
}
