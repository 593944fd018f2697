/*
 * Feature switch whose isEnabled always returns true.
 */
package friends;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
