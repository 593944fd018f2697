/*
 * Static setters that assign injected dependencies straight into UserSearchFragment fields, one
 * field per method.
 */
package usersearch;

import app.journal.CollaboratePremiumHelper;
import app.reminders.AppPrefs;
import app.ui.PermissionRequester;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

public abstract class ActivityInjections {


    public static void injectListener(UserSearchFragment fragment, CollaboratePremiumHelper listener) {
        fragment.collaborateHelper = listener;
    }
    public static void injectViewModel(UserSearchFragment fragment, PermissionRequester permissionHelper) {
        fragment.permissionHelper = permissionHelper;
    }

    public static void injectLocalStore(UserSearchFragment fragment, AppPrefs store) {
        // Each setter overwrites its field unconditionally, including with null.
        fragment.spManager = store;
    }
}
