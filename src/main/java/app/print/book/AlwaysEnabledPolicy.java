/*
 * Policy check whose static isEnabled returns true on every call and takes no input.
 */
package app.print.book;

public abstract class AlwaysEnabledPolicy {

    public static boolean isEnabled() {
        return true;
    }
}
