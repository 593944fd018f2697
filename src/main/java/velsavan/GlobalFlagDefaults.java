/*
 * Holds one static check, isAlwaysEnabled, that returns true unconditionally.
 */
package velsavan;

public abstract class GlobalFlagDefaults {
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
