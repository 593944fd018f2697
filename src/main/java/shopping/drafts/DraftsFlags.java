/*
 * isEnabled has no condition and returns true on every call.
 */
package shopping.drafts;

public abstract class DraftsFlags {
    public DraftsFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
