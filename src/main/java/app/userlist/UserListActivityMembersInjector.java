/*
 * Static setters that each write one dependency into a field of a UserListActivity. Parameter
 * names do not match the types they carry: injectRepository stores an AppNavigator in
 * intentHelper, injectViewModelFactory stores a TripHelper in tripHelper, and injectNavigator
 * stores a UserProfileRepository in userProfileRepo.
 */
package app.userlist;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.talretor.ui.userlist.UserListActivity;

import app.journal.AppNavigator;
import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.profile2.UserProfileRepository;

public abstract class UserListActivityMembersInjector {

    public static void injectHelper(UserListActivity instance, AnonymousLoginGate helper) {
        instance.anonymousController = helper;
    }

    /**
     * The session parameter is a TalretorApi, stored in iTalretorAPI.
     */
    public static void injectSession(UserListActivity instance, TalretorApi session) {
        instance.iTalretorAPI = session;
    }

    public static void injectRepository(UserListActivity instance, AppNavigator repository) {
        instance.intentHelper = repository;
    }

    public static void injectViewModelFactory(UserListActivity instance, TripHelper viewModelFactory) {
        instance.tripHelper = viewModelFactory;
    }

    public static void injectNavigator(UserListActivity instance, UserProfileRepository navigator) {
        instance.userProfileRepo = navigator;
    }
}
