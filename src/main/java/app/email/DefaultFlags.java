/*
 * Reports the flag as enabled: isEnabled has no condition and returns true.
 */
package app.email;

public abstract class DefaultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
