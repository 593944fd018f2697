/*
 * Holds one static check that returns true on every call.
 */
package app.core.fragment;

public abstract class FeatureDefaults {
    public static boolean isFeatureEnabledByDefault() {
        return true;
    }
}
