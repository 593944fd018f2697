/*
 * Flag holder whose isEnabled method always returns true.
 */
package onboarding2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
