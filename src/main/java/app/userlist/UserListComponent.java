/*
 * Injects a UserListFragment; HiltUserListFragment.inject calls inject9.
 */
package app.userlist;

import com.evrolor.talretor.ui.userlist.UserListFragment;

public interface UserListComponent {
    void inject9(UserListFragment userListFragment);
}
