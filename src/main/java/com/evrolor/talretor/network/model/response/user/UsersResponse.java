/*
 * Response holding a list of followers, used by both the follower and the followed-user lookups,
 * with a plain getter and setter.
 */
package com.evrolor.talretor.network.model.response.user;

import com.evrolor.talretor.network.entities.user.Follower;

import java.util.ArrayList;

public class UsersResponse {
    private ArrayList<Follower> users;


    public ArrayList<Follower> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Follower> users) {
        this.users = users;
    }
}
