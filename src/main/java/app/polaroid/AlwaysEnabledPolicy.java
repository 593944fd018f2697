/*
 * Static check with no state or inputs that answers true every time.
 */
package app.polaroid;

public abstract class AlwaysEnabledPolicy {

    public static boolean isEnabled() {
        return true;
    }
}
