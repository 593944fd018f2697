/*
 * Three kinds of photo, for profiles and trips; getEntries returns one list of all constants,
 * built once when the enum loads.
 */
package app.share2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PhotoKind {
    PROFILE_PICTURE,
    PROFILE_COVER,
    TRIP_COVER;

    private static final EnumEntries<PhotoKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PhotoKind> getEntries() {
        return $ENTRIES;
    }
}
