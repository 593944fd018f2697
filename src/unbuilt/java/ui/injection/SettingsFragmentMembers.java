/*
 * Static helper that stores an AppPrefs in a NotificationSettingsFragment's spManager field,
 * reachable from this package.
 */
package ui.injection;

import app.reminders.AppPrefs;

import com.evrolor.talretor.ui.settings.NotificationSettingsFragment;

public abstract class SettingsFragmentMembers {
  public static void injectOwner(NotificationSettingsFragment instance, AppPrefs appPrefs) {
    instance.spManager = appPrefs;
  }
}
