/*
 * Static setters that each assign one dependency on a FriendsFragment: the anonymous-login gate,
 * the app navigator and the user-profile repository. Each writes the field directly, with no
 * checks.
 */
package friends;

import com.evrolor.common.helpers.AnonymousLoginGate;

import app.journal.AppNavigator;
import app.profile2.UserProfileRepository;

public abstract class ComposeFragmentMembersInjector {

    public static void injectHelper(FriendsFragment fragment, AnonymousLoginGate helper) {
        fragment.loginGate = helper;
    }

    public static void injectNavigator(FriendsFragment fragment, AppNavigator journalIntentHelper) {
        fragment.navigator = journalIntentHelper;
    }

    public static void injectStore(FriendsFragment fragment, UserProfileRepository userProfileRepo) {
        fragment.userProfileRepository = userProfileRepo;
    }
}
