/*
 * Static setters, one per field, that each assign a dependency directly to a field of a
 * BasePurchaseActivity. Nothing is checked, so a null argument is stored as is.
 */
package app.injection;

import app.network.api.TalretorApi;
import app.profile2.UserProfileRepository;
import app.reminders.AppPrefs;
import app.reminders.BillingManager;

public abstract class FieldInjector {
    public static void injectTalretorApi(BasePurchaseActivity activity, TalretorApi talretorApi) {
        activity.talretorApi = talretorApi;
    }

    /**
     * The BillingManager is stored in the field named iabHelper.
     */
    public static void injectIabHelper(BasePurchaseActivity activity, BillingManager billingManager) {
        activity.iabHelper = billingManager;
    }

    public static void injectProfileRepo(BasePurchaseActivity activity, UserProfileRepository userProfileRepository) {
        activity.profileRepo = userProfileRepository;
    }

    /**
     * The AppPrefs instance is stored in the field named spManager.
     */
    public static void injectSpManager(BasePurchaseActivity activity, AppPrefs appPrefs) {
        activity.spManager = appPrefs;
    }
}
