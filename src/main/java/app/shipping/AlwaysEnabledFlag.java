/*
 * Shipping switch: isEnabled returns true on every call and holds no state.
 */
package app.shipping;

public abstract class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
