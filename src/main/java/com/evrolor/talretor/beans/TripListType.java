/*
 * Kinds of trip list; TripListTypeUtil turns each one into a string identifier and a TripItem
 * category.
 */
package com.evrolor.talretor.beans;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripListType {
    TRIP_PAST,
    TRIP_FUTURE,
    DIARY,
    INVITE;

    private static final EnumEntries<TripListType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TripListType> getEntries() {
        return $ENTRIES;
    }
}
