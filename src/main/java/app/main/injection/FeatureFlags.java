/*
 * isEnabled returns true with no condition, so every caller sees the flag as on.
 */
package app.main.injection;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }

}
