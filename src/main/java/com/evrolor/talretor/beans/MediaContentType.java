/*
 * Lists the media kinds, each tied to a fixed integer code that MediaContentTypeAdapter writes to
 * and matches in JSON, so renumbering a constant changes how existing JSON is read.
 */
package com.evrolor.talretor.beans;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaContentType {
    VIDEO(0),
    IMAGE(1),
    FLIGHT(2),
    WEATHER(3),
    STICKER(4),
    STAMP(5);

    /**
     * Cached entries in declaration order, which the adapter scans when reading.
     */
    private static final EnumEntries<MediaContentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MediaContentType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MediaContentType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
