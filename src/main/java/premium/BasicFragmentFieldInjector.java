/*
 * Static helpers that assign BasicFragment's two injected fields. Each one only stores the given
 * instance in the public field and does no checks.
 */
package premium;

import app.profile2.UserProfileRepository;

import com.evrolor.common.bean.FeatureFlagsProvider;

public abstract class BasicFragmentFieldInjector {



    public static void injectFeatureFlags(BasicFragment basicFragment, FeatureFlagsProvider featureFlagsProvider) {
        basicFragment.featureFlags = featureFlagsProvider;
    }

    public static void injectSubscriptionRepository(BasicFragment basicFragment, UserProfileRepository userProfileRepository) {
        basicFragment.subscriptionRepository = userProfileRepository;
    }
}
