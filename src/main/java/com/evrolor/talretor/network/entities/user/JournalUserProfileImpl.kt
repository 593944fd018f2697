/*
 * A general profile, Gson-mapped with defaults, with two secondary constructors that build it from
 * a user list item or from the own profile. The UserItem path copies only identity and status,
 * leaving cover, location, stats, trips and stamps at their defaults.
 */
package com.evrolor.talretor.network.entities.user

import com.google.gson.annotations.SerializedName
import com.evrolor.common.bean.UserItem
import com.evrolor.common.bean.UserProfile
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp

class JournalUserProfileImpl() : UserProfile, JournalUserProfile {

    @SerializedName("id")
    override var userId = 0
    override var firstName = ""
    override var lastName = ""
    override var pictureGuid = ""
    override var coverGuid = ""
    override var coverColor = 0
    override var location = ""
    override var tagline = ""
    override var status = 0
    override var isPremium = false
    override var isBlocked = false

    /**
     * An Int here, unlike the nullable Gender type on the own profile, and neither constructor
     * sets it.
     */
    var gender = 0

    override var followers = 0
    override var followed = 0

    override var trips = arrayListOf<RemoteTrip>()
    override var stamps = arrayListOf<Stamp>()

    constructor(userItem: UserItem) : this() {
        this.userId = userItem.userId
        this.firstName = userItem.firstName
        this.lastName = userItem.lastName
        this.pictureGuid = userItem.pictureGuid
        this.status = userItem.status
    }

    constructor(ownUserProfile: JournalOwnUserProfile) : this() {
        this.userId = ownUserProfile.userId
        this.firstName = ownUserProfile.firstName
        this.lastName = ownUserProfile.lastName
        this.pictureGuid = ownUserProfile.pictureGuid
        this.coverGuid = ownUserProfile.coverGuid
        this.coverColor = ownUserProfile.coverColor
        this.location = ownUserProfile.location
        this.tagline = ownUserProfile.tagline
        this.status = ownUserProfile.status
        this.followers = ownUserProfile.followers
        this.followed = ownUserProfile.followed
        // trips and stamps are assigned by reference, so this object and the own profile share the
        // same lists, and a change through either shows in both.
        this.trips = ownUserProfile.trips
        this.stamps = ownUserProfile.stamps
        this.isPremium = ownUserProfile.isPremium
    }
}
