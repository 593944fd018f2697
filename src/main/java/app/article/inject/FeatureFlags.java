/*
 * Single static check, isEnabled(), that returns true with no condition or state.
 */
package app.article.inject;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
