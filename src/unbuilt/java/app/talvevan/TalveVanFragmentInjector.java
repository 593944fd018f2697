/*
 * Static setters that each copy one dependency into a public TalveVanFragment field by plain
 * assignment, overwriting earlier values; the parameter type decides the field.
 */
package app.talvevan;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.profile2.UserProfileRepository;
import app.reminders.AppPrefs;

public abstract class TalveVanFragmentInjector {
  public static void injectHelper(TalveVanFragment fragment, AnonymousLoginGate gate) {
    fragment.anonymousLoginGate = gate;
  }

  /**
   * Sets talretorApi.
   */
  public static void injectTrackingHelper(TalveVanFragment fragment, TalretorApi api) {
    fragment.talretorApi = api;
  }

  /**
   * Fills appPrefs; TalveVanReminderFragmentInjector has a setter of the same name for its own
   * fragment.
   */
  public static void injectNavigator(TalveVanFragment fragment, AppPrefs prefs) {
    fragment.appPrefs = prefs;
  }

  public static void injectDispatcher(TalveVanFragment fragment, TripHelper helper) {
    fragment.tripHelper = helper;
  }

  public static void injectSyncManager(TalveVanFragment fragment,
      UserProfileRepository repository) {
    fragment.userProfileRepository = repository;
  }
}
