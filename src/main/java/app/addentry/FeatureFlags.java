/*
 * Offers a static switch whose isEnabled always returns true.
 */
package app.addentry;

public abstract class FeatureFlags {
        public static boolean isEnabled() {
                return true;
        }
}
