/*
 * Exposes one switch, isEnabled, which always returns true.
 */
package app.auth2;

public abstract class FeatureFlags {
    
    public static boolean isEnabled() {
        return true;
    }
}
