/*
 * Enum with the single constant DRAGGABLE; getEntries returns the entry list built once from
 * values().
 */
package app.gesture;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DragMode {
    DRAGGABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
