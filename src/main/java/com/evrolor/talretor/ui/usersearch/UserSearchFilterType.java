/*
 * Mode value that goToSearch passes on when it opens a user search.
 */
package com.evrolor.talretor.ui.usersearch;

public enum UserSearchFilterType {
    DEFAULT,
    INVITE_TRIP
}
