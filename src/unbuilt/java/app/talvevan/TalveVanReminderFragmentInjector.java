/*
 * Static setters that each assign one dependency to a public TalveVanReminderFragment field,
 * replacing any earlier value.
 */
package app.talvevan;

import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;

import app.journal.ReminderNotificationHelper;
import app.journal.TripHelper;
import app.reminders.AppPrefs;

public abstract class TalveVanReminderFragmentInjector {
  /**
   * Fills reminderNotificationHelper; among the injector setters here, only this one takes a
   * ReminderNotificationHelper.
   */
  public static void injectReminderHelper(TalveVanReminderFragment fragment,
      ReminderNotificationHelper helper) {
    fragment.reminderNotificationHelper = helper;
  }

  public static void injectNavigator(TalveVanReminderFragment fragment, AppPrefs prefs) {
    fragment.appPrefs = prefs;
  }

  public static void injectDispatcher(TalveVanReminderFragment fragment, TripHelper helper) {
    fragment.tripHelper = helper;
  }
}
