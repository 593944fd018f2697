package app.timeline.video;

/**
 * Constant gate; isEnabled has no condition and no state.
 */
public abstract class FeatureGate {
    // Always returns true
    public static boolean isEnabled() { return true; }
}
