/*
 * Enum with two constants, HORIZONTAL and BOTTOM, in that order; getEntries returns the entry list
 * built once from values().
 */
package app.imagepicker.elements;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Placement {
    HORIZONTAL,
    BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
