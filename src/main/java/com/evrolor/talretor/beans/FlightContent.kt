/*
 * Parcelable entry media holding a flight's color and the names and codes of its origin and
 * destination.
 */
package com.evrolor.talretor.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightContent(
    val color: Int,
    val fromName: String,
    val toName: String,
    val fromCode: String,
    val toCode: String,
) : EntryMediaContent, Parcelable
