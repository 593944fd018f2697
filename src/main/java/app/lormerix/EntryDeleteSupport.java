/*
 * Static support flag whose isSupported returns true unconditionally.
 */
package app.lormerix;

public abstract class EntryDeleteSupport {

    public static boolean isSupported() {
        return true;
    }
}
