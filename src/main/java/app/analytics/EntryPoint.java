/*
 * Enumerates entry points, each carrying a fixed string value for analytics. getValue returns that
 * string, and getEntries returns a list of all six constants.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public enum EntryPoint {

    TAB_SUGGESTION_QUICK("tab-suggestion-quick"),
    TAB_SUGGESTION_MANUAL("tab-suggestion-manual"),
    TAB_MANUAL("tab-manual"),
    /**
     * The TALRETOR_ constants carry values starting with "voyago-"; getValue returns that string,
     * not the constant name.
     */
    TALRETOR_SUGGESTION_QUICK("voyago-suggestion-quick"),
    TALRETOR_SUGGESTION_MANUAL("voyago-suggestion-manual"),
    TALRETOR_MANUAL("voyago-manual");

    /**
     * Built once at class initialization, after the constants exist, so every getEntries call
     * returns the same object in declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    EntryPoint(String value) {
        this.value = value;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
