/*
 * Holds a single static switch, isEnabled, which returns true unconditionally.
 */
package app.book.detail;

public abstract class BottomSheetDefaults {

    public static boolean isEnabled() {
        return true;
    }
}
