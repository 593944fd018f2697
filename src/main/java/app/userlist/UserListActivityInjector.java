/*
 * Entry point through which a UserListActivity receives its injected members.
 */
package app.userlist;

import com.evrolor.talretor.ui.userlist.UserListActivity;

public interface UserListActivityInjector {
    void inject(UserListActivity arg);
}
