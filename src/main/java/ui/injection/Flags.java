/*
 * Holds one static switch, isEnabled, which returns true on every call.
 */
package ui.injection;

public abstract class Flags {
  public static boolean isEnabled() {
    return true;
  }
}
