/*
 * Reports whether the Espresso class can be loaded; a failed class lookup returns false instead of
 * throwing.
 */
package app.ui;

public final class TestEnvironment {
    public static final TestEnvironment INSTANCE = new TestEnvironment();

    public final synchronized boolean isEspressoPresent() {
        try {
            Class.forName("androidx.test.espresso.Espresso");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
