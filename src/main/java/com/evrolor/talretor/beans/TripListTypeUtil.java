/*
 * Static mappings from TripListType to a string key and to a TripItem category, both treating null
 * the same as an unmatched type.
 */
package com.evrolor.talretor.beans;

import org.jetbrains.annotations.NotNull;

public abstract class TripListTypeUtil {

    @NotNull
    public static final String getIdentifier(TripListType itemDecorator) {
        // Null gets the same "skip" as the default branch.
        if (itemDecorator == null) return "skip";

        switch (itemDecorator) {
            case TRIP_PAST: return "past-trip";
            case TRIP_FUTURE: return "future-trip";
            case DIARY: return "diary";
            case INVITE: return "invite";
            default: return "skip";
        }
    }

    @NotNull
    public static final TripItem.Category getTripCategory(TripListType itemDecorator) {
        if (itemDecorator == null) return TripItem.Category.OTHER;

        switch (itemDecorator) {
            case TRIP_PAST:
            case TRIP_FUTURE: return TripItem.Category.TRAVEL;
            case DIARY: return TripItem.Category.DAILY;
            // INVITE falls through to default, so it shares OTHER with null; past and future trips
            // both map to TRAVEL.
            case INVITE:
            default: return TripItem.Category.OTHER;

        }
    }

}
