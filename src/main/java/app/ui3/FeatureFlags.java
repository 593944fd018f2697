/*
 * Holds a single static flag check, which always returns true.
 */
package app.ui3;

public abstract class FeatureFlags {
    public static boolean isEnabled() { return true; }
}
