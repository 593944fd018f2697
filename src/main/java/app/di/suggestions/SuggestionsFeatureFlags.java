/*
 * Feature switch for suggestions whose isEnabled check always returns true.
 */
package app.di.suggestions;

/**
 * Holds only a static method and is abstract, so it is used without creating an instance.
 */
public abstract class SuggestionsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
