/*
 * Feature check that reports enabled on every call and reads no state.
 */
package app.util;

public abstract class FeatureFlags {

    public static boolean isEnabled(){
        return true;
    }
}
