/*
 * The two modes are BOOK and CALENDAR, and getEntries returns a Kotlin EnumEntries list built once
 * from values(), in declaration order.
 */
package app.print.book;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BookMode {
    BOOK, CALENDAR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return BookMode.ENTRIES;
    }
}
