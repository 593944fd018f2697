/*
 * Provides a static enabled() check that unconditionally returns true.
 */
package ordercancel;

public abstract class FeatureDefaults {
    public static boolean enabled() {
        return true;
    }
}
