/*
 * Static helper that stores a feature-flag provider in SubscriptionDetailsFragment's public field
 * and does nothing else.
 */
package premium;

import com.evrolor.common.bean.FeatureFlagsProvider;

public abstract class PremiumFragmentFieldInjector {



    public static void injectFeatureFlags(SubscriptionDetailsFragment subscriptionDetailsFragment, FeatureFlagsProvider featureFlagsProvider) {
        subscriptionDetailsFragment.featureFlagsProvider = featureFlagsProvider;
    }
}
