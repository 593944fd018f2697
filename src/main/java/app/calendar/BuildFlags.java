/*
 * Holds one static check, isEnabled, which always returns true.
 */
package app.calendar;

public abstract class BuildFlags {
  public static boolean isEnabled() {
        return true;
    }
}
