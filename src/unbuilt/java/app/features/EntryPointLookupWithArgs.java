package app.features;

import app.featureflags.FeatureFlagApi;

import y50.f0_2;

/**
 * Static lookup that builds the feature flag API from the module and the retrofit argument.
 */
public abstract class EntryPointLookupWithArgs implements d00.e_2 {

    /**
     * The result is cast to FeatureFlagApi; a different type throws ClassCastException.
     */
    public static FeatureFlagApi resolveWithArgs(FeatureModule module, f0_2 retrofit) {
        return (FeatureFlagApi) d00.d_2.d(module.createApi(retrofit));
    }
}
