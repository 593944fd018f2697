package app.lormerix;

import org.jetbrains.annotations.NotNull;

public enum EntryScreenMode {
    ADD_ENTRY,
    EDIT_ENTRY,
    FROM_OUTSIDE,
    FROM_TRIP_CREATE;

    /**
     * Built once from values(), so it follows the declared order of modes.
     */
    private static final p00.a_2 ENTRIES = p00.b_2.a(values());

    @NotNull
    public static p00.a_2 getEntries() {
        return ENTRIES;
    }
}
