/*
 * Feature switch whose isEnabled returns true, with no condition.
 */
package app.checkaddress;

public abstract class SupportFeatureGate {
    public static boolean isEnabled() { return true; }
}
