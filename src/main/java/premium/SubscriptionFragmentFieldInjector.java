/*
 * Static helpers that store SubscriptionFragment's three injected dependencies in its public
 * fields. Each is a plain assignment with no checks, so calling one twice keeps the last instance.
 * Nothing in them depends on the order of the calls.
 */
package premium;

import app.journal.AppNavigator;
import app.profile2.UserProfileRepository;

import com.evrolor.common.bean.FeatureFlagsProvider;

public abstract class SubscriptionFragmentFieldInjector {



    public static void injectFeatureFlags(SubscriptionFragment subscriptionFragment, FeatureFlagsProvider featureFlagsProvider) {
        subscriptionFragment.featureFlags = featureFlagsProvider;
    }

    public static void injectNavigator(SubscriptionFragment subscriptionFragment, AppNavigator appNavigator) {
        subscriptionFragment.navigator = appNavigator;
    }

    public static void injectSubscriptionRepository(SubscriptionFragment subscriptionFragment, UserProfileRepository userProfileRepository) {
        subscriptionFragment.subscriptionRepository = userProfileRepository;
    }
}
