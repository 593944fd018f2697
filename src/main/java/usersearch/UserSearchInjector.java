package usersearch;

import com.evrolor.talretor.ui.usersearch.UserSearchActivity;

/**
 * Performs member injection for UserSearchActivity.
 */
public interface UserSearchInjector {
    void injectUserSearchActivity(UserSearchActivity activity);
}
