/*
 * isDebugBuild returns true in every case, whatever the build type.
 */
package app.hilt;

public abstract class FeatureFlags {
    public static boolean isDebugBuild() {
        return true;
    }
}
