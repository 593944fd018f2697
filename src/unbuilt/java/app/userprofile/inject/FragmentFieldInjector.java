/*
 * Static helpers that each store one dependency, unchecked, in a public UserProfileFragment field:
 * PremiumPromptManager, AnonymousLoginGate, UserProfileRepository, BackendApi and AppNavigator
 * each go to the field of their own type. No method reads or validates the value, so a null
 * argument leaves that field null.
 */
package app.userprofile.inject;

import app.journal.AppNavigator;
import app.journal.PremiumPromptManager;
import app.network.api.BackendApi;
import app.profile2.UserProfileRepository;
import com.evrolor.common.helpers.AnonymousLoginGate;

import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

public abstract class FragmentFieldInjector {
    /**
     * The first parameter is the target; any earlier value in premiumPromptManager is replaced.
     */
    public static void injectProfileRepository(UserProfileFragment userProfileFragment, PremiumPromptManager profileRepository) {
        userProfileFragment.premiumPromptManager = profileRepository;
    }

    public static void injectCommonHelper(UserProfileFragment userProfileFragment, AnonymousLoginGate commonHelper) {
        userProfileFragment.anonymousLoginGate = commonHelper;
    }

    public static void injectProfileTracker(UserProfileFragment userProfileFragment, UserProfileRepository userProfileTracker) {
        userProfileFragment.userProfileRepository = userProfileTracker;
    }

    public static void injectSessionStore(UserProfileFragment userProfileFragment, BackendApi sessionStore) {
        userProfileFragment.backendApi = sessionStore;
    }

    public static void injectProfileDataSource(UserProfileFragment userProfileFragment, AppNavigator profileDataSource) {
        userProfileFragment.appNavigator = profileDataSource;
    }
}
