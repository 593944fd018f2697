/*
 * Offers a static availability check that holds no state and returns true on every call.
 */
package app.picker;

public abstract class AlwaysAvailableCheck {
	public static boolean isAvailable() {
		return true;
	}
}
