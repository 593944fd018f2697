/*
 * Three separate user list slots live in the single enum instance, so one screen can set a list
 * and another can take it.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.common.bean.UserItem;
import com.evrolor.talretor.network.entities.user.LocalUser;

import java.util.ArrayList;

/**
 * Singleton holder for passing user lists between screens.
 * Each getter hands out its list once and clears it.
 */
public enum UserListDataHolder {
    INSTANCE;

    private ArrayList<UserItem> userItemList;
    private ArrayList<LocalUser> localUserList;
    private ArrayList<UserItem> invitedUserList;

    /**
     * Overwrites any list not yet taken.
     */
    public static void setUserItemList(ArrayList<UserItem> userItemList) {
        INSTANCE.userItemList = userItemList;
    }

    public static void setLocalUserList(ArrayList<LocalUser> localUserList) {
        INSTANCE.localUserList = localUserList;
    }

    public static void setInvitedUserList(ArrayList<UserItem> invitedUserList) {
        INSTANCE.invitedUserList = invitedUserList;
    }

    /**
     * Returns null if nothing was set since the last get, so callers must handle null.
     */
    public static ArrayList<UserItem> getUserItemList() {
        ArrayList<UserItem> item = INSTANCE.userItemList;
        INSTANCE.userItemList = null;
        return item;
    }

    public static ArrayList<LocalUser> getLocalUserList() {
        ArrayList<LocalUser> items = INSTANCE.localUserList;
        INSTANCE.localUserList = null;
        return items;
    }

    /**
     * Clearing the slot means a second read without a new set gets null.
     */
    public static ArrayList<UserItem> getInvitedUserList() {
        ArrayList<UserItem> items = INSTANCE.invitedUserList;
        INSTANCE.invitedUserList = null;
        return items;
    }
}
