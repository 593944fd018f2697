/*
 * Profile fields shared by the own-profile and general profile classes, so callers can read
 * covers, stats, trips and stamps through one type.
 */
package com.evrolor.talretor.network.entities.user

import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp

interface JournalUserProfile {

    var isPremium: Boolean
    var isBlocked: Boolean
    var coverGuid: String
    var coverColor: Int
    var location: String
    var tagline: String
    var status: Int
    var followers: Int
    var followed: Int
    var trips: ArrayList<RemoteTrip>
    var stamps: ArrayList<Stamp>

}
