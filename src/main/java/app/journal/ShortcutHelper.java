/*
 * Abstract holder exposing one static reset entry point, so callers need no instance.
 */
package app.journal;

public abstract class ShortcutHelper {

    // No-op.
    public static void reset() {
    }

}
