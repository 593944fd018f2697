package app.print.preview;

import org.jetbrains.annotations.NotNull;

/**
 * Print product category.
 */
public enum PrintCategory {
    PRINTS,
    PHOTO_CARDS;

    /**
     * Built once from values() and keeps declaration order.
     */
    private static final p00.a_2 $ENTRIES = p00.b_2.a(values());

    @NotNull
    public static p00.a_2 getEntries() {
        return $ENTRIES;
    }
}
