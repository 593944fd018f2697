/*
 * Reports a build flag whose value is always true.
 */
package app.injection2;

public abstract class BuildFlags {
    public static boolean isEnabled() {
        return true;
    }
}
