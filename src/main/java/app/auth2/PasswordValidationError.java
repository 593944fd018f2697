/*
 * Lists password validation errors, with PASSWORD_TOO_SHORT as the only one, and exposes them as
 * Kotlin EnumEntries built once from values().
 */
package app.auth2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PasswordValidationError {
    PASSWORD_TOO_SHORT;

    @NotNull
    public static EnumEntries<PasswordValidationError> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<PasswordValidationError> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
