/*
 * The four kinds of user list: following, followers, trip people and likers.
 */
package app.userlist;

public enum UserListType {

    USER_FOLLOWING,
    USER_FOLLOWER,
    TRIP_PEOPLE,
    LIKEUSER;

}
