/*
 * Injection contract that HiltUserProfileActivity casts its component to for UserProfileActivity.
 */
package app.userprofile.inject;

import com.evrolor.talretor.ui.userprofile.UserProfileActivity;

public interface UserProfileActivityInjector {
    void injectUserProfileActivity(UserProfileActivity activity);
}
