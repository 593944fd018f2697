/*
 * A flag holder whose isEnabled always returns true.
 */
package app.flags;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
