/*
 * Static switch whose isEnabled always returns true.
 */
package app.dormevo;

public abstract class ReleaseFlags {
        public static boolean isEnabled() {
                return true;
        }
}
