/*
 * Two-value enum naming a left or right side, with Kotlin-style entry access.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Side {
    LEFT,
    RIGHT;

    @NotNull
    public static EnumEntries<Side> getEntries() {
        return $ENTRIES;
    }

    /**
     * Declared after the constants, so values() already holds LEFT and RIGHT when this initializer
     * runs.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
