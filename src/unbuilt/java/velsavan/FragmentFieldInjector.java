/*
 * Static setters that each assign one dependency to a VelsaVanFragment field. The field names
 * differ from the types: AppNavigator is stored in intentHelper and MediaPermissions in
 * photoPermissionHelper.
 */
package velsavan;

import app.journal.AppNavigator;

import app.media.MediaPermissions;

import profile.UserProfileRepository;

public abstract class FragmentFieldInjector {
    public static void injectIntentHelper(VelsaVanFragment velsaVanFragment, AppNavigator appNavigator) {
        velsaVanFragment.intentHelper = appNavigator;
    }

    public static void injectPhotoPermissionHelper(VelsaVanFragment velsaVanFragment, MediaPermissions mediaPermissions) {
        velsaVanFragment.photoPermissionHelper = mediaPermissions;
    }

    public static void injectUserProfileRepo(VelsaVanFragment velsaVanFragment, UserProfileRepository userProfileRepository) {
        velsaVanFragment.userProfileRepo = userProfileRepository;
    }
}
