/*
 * Each static method writes its value straight into one TimelineFragment field with no null check.
 * The method names do not follow their targets: setHelper fills anonymousController, setModel
 * fills talretorApi, setCallback fills intentHelper and setMode fills ratingNotificationHelper.
 */
package app.ui3;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.talretor.ui.timeline.TimelineFragment;

import app.journal.AppNavigator;
import app.journal.RatingNotificationHelper;
import app.network.api.TalretorApi;

/**
 * Assigns injected dependencies to the fields of a {@link TimelineFragment}.
 */
public abstract class TimelineFieldInjector {

    public static void setHelper(TimelineFragment target, AnonymousLoginGate value) {
        target.anonymousController = value;
    }

    public static void setModel(TimelineFragment target, TalretorApi value) {
        target.talretorApi = value;
    }

    public static void setCallback(TimelineFragment target, AppNavigator value) {
        target.intentHelper = value;
    }

    public static void setMode(TimelineFragment target, RatingNotificationHelper value) {
        target.ratingNotificationHelper = value;
    }
}
