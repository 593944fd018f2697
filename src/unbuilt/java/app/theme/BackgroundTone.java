package app.theme;

import org.jetbrains.annotations.NotNull;

import p00.a_2;
import p00.b_2;

/**
 * Background and foreground tone options; declaration order sets ordinal values.
 */
public enum BackgroundTone {
    PastelleToneBackground,
    VibrantToneBackground,
    DarkToneBackground,
    WhiteBackgroundVibrantForeground,
    WhiteBackgroundDarkForeground;

    /**
     * Built once from values() so getEntries does not copy the array on each call.
     */
    private static final a_2 entries = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return entries;
    }
}
