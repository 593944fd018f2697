/*
 * Static setters that assign a login gate, two API clients and a preferences store into
 * UserSearchActivity fields, one field per method.
 */
package usersearch;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.talretor.ui.usersearch.UserSearchActivity;
import app.network.api.TalretorApi;
import app.reminders.AppPrefs;

public abstract class UserSearchInjections {

    public static void injectHelper(UserSearchActivity activity, AnonymousLoginGate helper) {
        // Assigned directly with no null check, so passing null leaves the field null.
        activity.anonymousController = helper;
    }

    public static void injectApi(UserSearchActivity activity, ICommonAPI api) {
        activity.iCommonAPI = api;

    }
    /**
     * The parameter named analytics is a TalretorApi and is stored in iTalretorAPI.
     */
    public static void injectAnalytics(UserSearchActivity activity, TalretorApi analytics) {
        activity.iTalretorAPI = analytics;

    }

    public static void injectLocalStore(UserSearchActivity activity, AppPrefs store) {
        activity.spManager = store;

    }

}
