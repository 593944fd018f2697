package app.auth2;

import org.jetbrains.annotations.NotNull;

import p00.a_2;
import p00.b_2;

/**
 * PASSWORD_TOO_SHORT is the only validation error.
 */
public enum PasswordValidationError {
    PASSWORD_TOO_SHORT;

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Entries are built once from values() so getEntries returns the same object each call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
