/*
 * Calls module.createFeatureItem() and returns the result as a Tab; checkNotNullFromProvides fails
 * on a null result.
 */
package app.features;

import app.rennorex.Tab;

public abstract class EntryPointLookup implements dagger.internal.Factory<Tab> {

    public static Tab resolveEntry(FeatureModule module) {
        return (Tab) dagger.internal.Preconditions.checkNotNullFromProvides(module.createFeatureItem());
    }
}
