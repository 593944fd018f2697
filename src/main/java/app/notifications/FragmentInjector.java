/*
 * Static setters that put each dependency of a NotificationsFragment straight into its field, one
 * dependency type per method. Each call overwrites the field, so the last value set wins, and no
 * argument is checked for null.
 */
package app.notifications;

import app.journal.AppNavigator;
import app.journal.PremiumPromptManager;
import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.profile2.UserProfileRepository;
import app.reminder.SyncService;
import app.reminders.AppPrefs;

import com.evrolor.common.helpers.AnonymousLoginGate;

/**
 * Each method assigns one field directly, so those fields must stay non-private. Method names do
 * not match the field they set: injectTrip sets talretorApi and injectNavigator sets spManager. Go
 * by the parameter type.
 */
public abstract class FragmentInjector {

    /**
     * Field each method sets: injectHelper sets anonymousController, injectQualifier sets
     * intentHelper, injectRegistry sets talretorTripsSync, injectRepository sets
     * sellingPointsHelper, injectFormatter sets tripHelper and injectTracker sets userProfileRepo.
     */
    public static void injectHelper(NotificationsFragment notificationsFragment, AnonymousLoginGate anonymousLoginGate) {
        notificationsFragment.anonymousController = anonymousLoginGate;
    }

    public static void injectTrip(NotificationsFragment notificationsFragment, TalretorApi talretorApi) {
        notificationsFragment.iTalretorAPI = talretorApi;
    }

    public static void injectQualifier(NotificationsFragment notificationsFragment, AppNavigator appNavigator) {
        notificationsFragment.intentHelper = appNavigator;
    }

    public static void injectRegistry(NotificationsFragment notificationsFragment, SyncService syncService) {
        notificationsFragment.talretorTripsSync = syncService;
    }

    public static void injectRepository(NotificationsFragment notificationsFragment, PremiumPromptManager premiumPromptManager) {
        notificationsFragment.sellingPointsHelper = premiumPromptManager;
    }

    /**
     * The AppPrefs lands in spManager. injectNavigator does not touch intentHelper, which
     * injectQualifier sets.
     */
    public static void injectNavigator(NotificationsFragment notificationsFragment, AppPrefs appPrefs) {
        notificationsFragment.spManager = appPrefs;
    }

    public static void injectFormatter(NotificationsFragment notificationsFragment, TripHelper tripHelper) {
        notificationsFragment.tripHelper = tripHelper;
    }

    public static void injectTracker(NotificationsFragment notificationsFragment, UserProfileRepository userProfileRepository) {
        notificationsFragment.userProfileRepo = userProfileRepository;
    }
}
