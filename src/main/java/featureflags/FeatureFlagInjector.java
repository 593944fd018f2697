package featureflags;

import app.featureflags.FeatureFlagFragment;

/**
 * The fragment component's injector of FeatureFlagFragment, which its Hilt base calls.
 */
public interface FeatureFlagInjector {
    void injectFeatureFlagFragment(FeatureFlagFragment fragment);
}
