/*
 * Static init hook whose body is empty, so a call to it has no effect.
 */
package app.ui;

public abstract class AppInit {
    public static void init() {
    }
}
