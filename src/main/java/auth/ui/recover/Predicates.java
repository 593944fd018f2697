package auth.ui.recover;

/**
 * Always allows; no condition is checked.
 */
public abstract class Predicates {
    public static boolean isAllowed() {
        return true;
    }

}
