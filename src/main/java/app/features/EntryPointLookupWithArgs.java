/*
 * Passes the Retrofit instance to module.createApi and returns the result as a FeatureFlagApi;
 * Dagger's checkNotNullFromProvides rejects null.
 */
package app.features;

import app.featureflags.FeatureFlagApi;

import retrofit2.Retrofit;

public abstract class EntryPointLookupWithArgs implements dagger.internal.Factory<FeatureFlagApi> {

    public static FeatureFlagApi resolveWithArgs(FeatureModule module, Retrofit retrofit) {
        return (FeatureFlagApi) dagger.internal.Preconditions.checkNotNullFromProvides(module.createApi(retrofit));
    }
}
