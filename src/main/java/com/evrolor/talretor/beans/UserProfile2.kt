package com.evrolor.talretor.beans

import com.evrolor.common.bean.UserProfile
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp

/**
 * The journal's side of a user profile, shared by the own and the public profile: status,
 * premium and block flags, cover colour, follow counts, trips and stamps.
 */
interface UserProfile2 : UserProfile {
    val status: Int
    val isPremium: Boolean
    val isBlocked: Boolean
    val coverColor: Int
    val followers: Int
    val followed: Int
    val trips: List<RemoteTrip>
    val stamps: List<Stamp>
}
