/*
 * Static helpers that each write one dependency into a public UserProfileActivity field, with no
 * null check. Each method stores its argument in the activity field of the argument's own type:
 * AppNavigator, AnonymousLoginGate, BackendApi, UserProfileRepository and TripHelper.
 */
package app.userprofile.inject;

import com.evrolor.talretor.ui.userprofile.UserProfileActivity;

import app.journal.AppNavigator;
import app.journal.TripHelper;
import app.network.api.BackendApi;
import app.profile2.UserProfileRepository;
import com.evrolor.common.helpers.AnonymousLoginGate;

public abstract class ActivityFieldInjector {
    /**
     * Overwrites any earlier value; calling a setter twice keeps only the last argument.
     */
    public static void injectProfileDataSource(UserProfileActivity userProfileActivity, AppNavigator profileHeaderBuilder) {
        userProfileActivity.appNavigator = profileHeaderBuilder;
    }

    public static void injectCommonHelper(UserProfileActivity userProfileActivity, AnonymousLoginGate commonHelper) {
        userProfileActivity.anonymousLoginGate = commonHelper;
    }

    public static void injectSessionStore(UserProfileActivity userProfileActivity, BackendApi backendApi) {
        userProfileActivity.backendApi = backendApi;
    }

    public static void injectProfileTracker(UserProfileActivity userProfileActivity, UserProfileRepository userProfileRepository) {
        userProfileActivity.userProfileRepository = userProfileRepository;
    }

    public static void injectProfileSettings(UserProfileActivity userProfileActivity, TripHelper tripHelper) {
        userProfileActivity.tripHelper = tripHelper;
    }
}
