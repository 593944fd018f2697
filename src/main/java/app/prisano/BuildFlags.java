/*
 * Static switch whose isEnabled always returns true.
 */
package app.prisano;

public abstract class BuildFlags {
        public static boolean isEnabled() {
                return true;
        }
}
