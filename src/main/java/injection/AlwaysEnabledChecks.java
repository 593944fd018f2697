/*
 * Reports this check as enabled unconditionally: isEnabled always returns true.
 */
package injection;

public abstract class AlwaysEnabledChecks {
    public static boolean isEnabled() { return true; }
}
