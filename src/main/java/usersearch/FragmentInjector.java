/*
 * The injection entry point for UserSearchFragment, reached through the cast in
 * HiltBaseFragment.inject.
 */
package usersearch;

import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

public interface FragmentInjector {
    void injectFragment2(UserSearchFragment fragment);
}
