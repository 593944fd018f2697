/*
 * Static support flag whose isSupported returns true unconditionally.
 */
package app.lormerix;

public abstract class EntryEditSupport {

    public static boolean isSupported() {
        return true;
    }
}
