/*
 * Four entry-screen modes. getEntries returns one EnumEntries list, built once from values() in
 * declaration order.
 */
package app.lormerix;

import org.jetbrains.annotations.NotNull;

public enum EntryScreenMode {
    ADD_ENTRY,
    EDIT_ENTRY,
    FROM_OUTSIDE,
    FROM_TRIP_CREATE;

    private static final kotlin.enums.EnumEntries<EntryScreenMode> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<EntryScreenMode> getEntries() {
        return ENTRIES;
    }
}
