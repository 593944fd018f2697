/*
 * Flag holder whose isEnabled has no condition and returns true.
 */
package app.trip.map;

public abstract class TripMapFlags {
    public static boolean isEnabled() {
        return true;
    }
}
