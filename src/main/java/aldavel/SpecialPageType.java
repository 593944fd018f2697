/*
 * Enumerates four special page kinds and exposes them as a Kotlin EnumEntries list built once from
 * values() when the class loads.
 */
package aldavel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SpecialPageType
{
    BLANK_PAGE,
    INSCRIPTION_PAGE,
    INTRO,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries()
    {
        return entries;
    }
}
