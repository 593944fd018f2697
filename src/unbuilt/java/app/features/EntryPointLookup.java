package app.features;

import app.rennorex.Tab;

/**
 * Static lookup that returns the Tab built by the given module.
 */
public abstract class EntryPointLookup implements d00.e_2 {

    /**
     * The cast assumes the module's item is a Tab; any other type throws ClassCastException.
     */
    public static Tab resolveEntry(FeatureModule module) {
        return (Tab) d00.d_2.d(module.createFeatureItem());
    }
}
