/*
 * isEnabled unconditionally returns true, so any check against it passes.
 */
package app.picker.inject;

abstract public class ArticleMelreBexFlags {
    public ArticleMelreBexFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
