/*
 * Flag holder whose isEnabled returns true on every call, without inspecting state.
 */
package injection;

public abstract class AlwaysEnabledFlags {
    public static boolean isEnabled() { return true; }
}
