/*
 * Static setters that each write one dependency, a feature-flag provider or an event tracker, into
 * a field of a BookTopicBottomSheetFragment.
 */
package aldavel;

import analytics.EventTracker;

import com.evrolor.common.bean.FeatureFlagsProvider;

public abstract class FieldInjectors
{

    public FieldInjectors()
    {
    }

    public static void injectFeatureFlags(BookTopicBottomSheetFragment fragment, FeatureFlagsProvider featureFlagsProvider)
    {
        fragment.featureFlagsProvider = featureFlagsProvider;
    }

    public static void injectDependency(BookTopicBottomSheetFragment fragment, EventTracker eventTracker)
    {
        fragment.trackingHelper = eventTracker;
    }
}
