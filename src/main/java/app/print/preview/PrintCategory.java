/*
 * Two print categories. getEntries returns a Kotlin EnumEntries created once from values(), in
 * declaration order.
 */
package app.print.preview;

import org.jetbrains.annotations.NotNull;

public enum PrintCategory {
    PRINTS,
    PHOTO_CARDS;

    private static final kotlin.enums.EnumEntries<PrintCategory> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PrintCategory> getEntries() {
        return $ENTRIES;
    }
}
