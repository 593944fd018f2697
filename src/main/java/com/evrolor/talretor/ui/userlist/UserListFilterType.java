/*
 * Selects which of four user lists the user-list fragment requests and shows.
 */
package com.evrolor.talretor.ui.userlist;

public enum UserListFilterType {
    USER_FOLLOWING,
    USER_FOLLOWER,
    TRIP_PEOPLE,
    LIKEUSER
}
