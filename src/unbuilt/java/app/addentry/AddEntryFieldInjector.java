/*
 * Static setters, one per field, each assigning a dependency straight to an AddEntryFragment field
 * and overwriting any earlier value.
 */
package app.addentry;

import app.intent.EntryIntentHelper;

import app.media.MediaPermissions;

import app.profile2.UserProfileRepository;

import com.evrolor.talretor.ui.addentry.AddEntryFragment;

public abstract class AddEntryFieldInjector {
    /**
     * injectPresenter stores intentHelper, injectOwner stores photoPermissionHelper and
     * injectQualifier stores userProfileRepo; none of them checks for null.
     */
    public static void injectPresenter (AddEntryFragment addEntryFragment, EntryIntentHelper intentHelper) {
        addEntryFragment.intentHelper = intentHelper;
    }
    public static void injectOwner (AddEntryFragment addEntryFragment, MediaPermissions mediaPermissions) {
        addEntryFragment.photoPermissionHelper = mediaPermissions;
    }
    public static void injectQualifier (AddEntryFragment addEntryFragment, UserProfileRepository userProfileRepository) {
        addEntryFragment.userProfileRepo = userProfileRepository;
    }
}
