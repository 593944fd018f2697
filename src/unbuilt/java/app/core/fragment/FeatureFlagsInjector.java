/*
 * Static setter that stores the given FeatureFlagsProvider reference directly in the
 * OrderStatusFragment field, with no null check.
 */
package app.core.fragment;

import com.evrolor.common.bean.FeatureFlagsProvider;

public abstract class FeatureFlagsInjector {
    public static void injectFeatureFlagsProvider(OrderStatusFragment orderStatusFragment, FeatureFlagsProvider featureFlagsProvider) {
        orderStatusFragment.featureFlagsProvider = featureFlagsProvider;
    }
}
