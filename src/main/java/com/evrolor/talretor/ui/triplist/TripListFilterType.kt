/*
 * Chooses what the presenter's start loads: locally stored trips or followed trips fetched online.
 */
package com.evrolor.talretor.ui.triplist

enum class TripListFilterType {
    MY_TRIPS, FOLLOWING_TRIPS
}
