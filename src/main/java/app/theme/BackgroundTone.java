/*
 * Five tone options for pairing backgrounds and foregrounds, with a Kotlin EnumEntries list built
 * once from values() so every getEntries call returns the same list instance.
 */
package app.theme;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackgroundTone {
    PastelleToneBackground,
    VibrantToneBackground,
    DarkToneBackground,
    WhiteBackgroundVibrantForeground,
    WhiteBackgroundDarkForeground;

    private static final EnumEntries<BackgroundTone> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BackgroundTone> getEntries() {
        return entries;
    }
}
