/*
 * Four error categories. getEntries returns a Kotlin EnumEntries built once from values(), in
 * declaration order.
 */
package app.error;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {
    TEMPORARY,
    PERMANENT,
    UNCLASSIFIED,
    MISSING_PERMISSIONS;

    private static final kotlin.enums.EnumEntries<ErrorType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<ErrorType> getEntries() {
        return $ENTRIES;
    }
}
