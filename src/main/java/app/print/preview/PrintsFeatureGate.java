/*
 * Feature switch whose isEnabled returns true, unconditionally.
 */
package app.print.preview;

public abstract class PrintsFeatureGate {
    public static boolean isEnabled() { return true; }
}
