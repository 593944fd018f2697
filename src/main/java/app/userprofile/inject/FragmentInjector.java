/*
 * Injection contract that HiltUserProfileFragment casts its component to for UserProfileFragment.
 */
package app.userprofile.inject;

import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

public interface FragmentInjector {
    void injectUserProfileFragment(UserProfileFragment fragment);
}
