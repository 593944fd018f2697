/*
 * Static helpers that write dependencies straight into a HighResolutionFragment's fields, one
 * field per method, so those fields must be reachable from this package.
 */
package ui.injection;

import profile.UserProfileRepository;
import app.reminders.AppPrefs;

import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public abstract class SettingsDialogMembers {
  public static void injectPayload(HighResolutionFragment instance, UserProfileRepository userProfileRepo) {
    instance.userProfileRepo = userProfileRepo;
  }

  public static void injectOwner(HighResolutionFragment instance, AppPrefs appPrefs) {
    instance.spManager = appPrefs;
  }
}
