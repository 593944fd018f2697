/*
 * Four edge choices: ALL, TOP, BOTTOM and NONE. getEntries returns one list, built once from
 * values() in declaration order.
 */
package ui.customviews;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EdgeMode {
    ALL,
    TOP,
    BOTTOM,
    NONE;

    private static final EnumEntries<EdgeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EdgeMode> getEntries() {
        return $ENTRIES;
    }
}
