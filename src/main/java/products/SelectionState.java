/*
 * Three selection states; entries caches the Kotlin EnumEntries list built from values() once, and
 * getEntries always returns that list.
 */
package products;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionState {
    SELECTED,
    HIGHLIGHTED,
    REGULAR;

    @NotNull
    public static EnumEntries<SelectionState> getEntries() {
        return entries;
    }

    private static final EnumEntries<SelectionState> entries = EnumEntriesKt.enumEntries(values());
}
