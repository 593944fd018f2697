/*
 * Response holding the users matched by a user search, returned as the stored list.
 */
package com.evrolor.talretor.network.model.response.user;

import com.evrolor.talretor.network.entities.user.RemoteUser;

import java.util.ArrayList;

public class UserSearchResponse {
    ArrayList<RemoteUser> users;

    public ArrayList<RemoteUser> getUsers() {
        return users;
    }
}
