package app.error;

import org.jetbrains.annotations.NotNull;

/**
 * Category of an error, as reported by ErrorInfo.getErrorType().
 */
public enum ErrorType {
    TEMPORARY,
    PERMANENT,
    UNCLASSIFIED,
    MISSING_PERMISSIONS;

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final p00.a_2 $ENTRIES = p00.b_2.a(values());

    @NotNull
    public static p00.a_2 getEntries() {
        return $ENTRIES;
    }
}
