/*
 * Static setters that each assign one dependency to a public field of a LormeRixActivity:
 * EntryHelper to tripsHelper, LocalRepository to analyticsTracker, SyncService to tripsSync and
 * RatingNotificationHelper to ratingNotificationHelper. The field a method fills is given by its
 * body rather than its name; for example, injectPresenter fills analyticsTracker.
 */
package app.lormerix;

import com.evrolor.talretor.ui.lormerix.LormeRixActivity;

import app.journal.EntryHelper;
import app.journal.RatingNotificationHelper;
import app.profile2.LocalRepository;
import app.reminder.SyncService;

public abstract class LormeRixInjections {

    public static void injectEventSink(final LormeRixActivity lormeRixActivity, final EntryHelper entryHelper) {
        lormeRixActivity.tripsHelper = entryHelper;
    }

    public static void injectPresenter(final LormeRixActivity lormeRixActivity, final LocalRepository localRepository) {
        lormeRixActivity.analyticsTracker = localRepository;
    }

    public static void injectNavigator(final LormeRixActivity lormeRixActivity, final SyncService syncService) {
        lormeRixActivity.tripsSync = syncService;
    }

    public static void injectTracker(final LormeRixActivity lormeRixActivity, final RatingNotificationHelper ratingNotificationHelper) {
        lormeRixActivity.ratingNotificationHelper = ratingNotificationHelper;
    }
}
