/*
 * Holds a user's public profile, built from an own-profile object, from a user list item, or from
 * a Parcel. writeToParcel and ParcelCreator.createFromParcel must write and read fields in exactly
 * the same order, because a Parcel records no field names. Trips are written inline by RemoteTrip
 * itself, while stamps go through writeParcelable.
 */
package com.evrolor.talretor.network.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.JournalOwnUserProfile
import com.evrolor.common.bean.UserItem
import com.evrolor.common.bean.UserProfile
import com.evrolor.talretor.beans.UserProfile2
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp

data class PublicProfileImpl(
    override val userId: Int,
    override val firstName: String,
    override val lastName: String,
    override val location: String,
    override val tagline: String,
    override var pictureGuid: String,
    override var coverGuid: String,
    override var status: Int,
    override val isPremium: Boolean,
    override val isBlocked: Boolean,
    override val coverColor: Int,
    override val followers: Int,
    override val followed: Int,
    override val trips: List<RemoteTrip>,
    override val stamps: List<Stamp>
) : UserProfile, Parcelable, UserProfile2 {

    constructor(ownUserProfile: JournalOwnUserProfile)
            : this(
        ownUserProfile.userId,
        ownUserProfile.firstName,
        ownUserProfile.lastName,
        ownUserProfile.location,
        ownUserProfile.tagline,
        ownUserProfile.pictureGuid,
        ownUserProfile.coverGuid,
        ownUserProfile.status,
        ownUserProfile.isPremium,
        ownUserProfile.isBlocked,
        ownUserProfile.coverColor,
        ownUserProfile.followers,
        ownUserProfile.followed,
        ownUserProfile.trips,
        ownUserProfile.stamps
    )

    /**
     * A user item has no location, tagline, cover, flags, counts, trips or stamps, so those fields
     * are filled with empty strings, false, 0 and empty lists.
     */
    constructor(userItem: UserItem)
            : this(
        userItem.userId,
        userItem.firstName,
        userItem.lastName,
        "",
        "",
        userItem.pictureGuid,
        "",
        userItem.status,
        isPremium = false,
        isBlocked = false,
        coverColor = 0,
        followers = 0,
        followed = 0,
        emptyList(),
        emptyList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(location)
        dest.writeString(tagline)
        dest.writeString(pictureGuid)
        dest.writeString(coverGuid)
        dest.writeInt(status)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeInt(coverColor)
        dest.writeInt(followers)
        dest.writeInt(followed)
        // The count goes before the elements so the reader knows how many to read. For example,
        // two trips write 2, followed by two trip bodies.
        dest.writeInt(trips.size)
        // RemoteTrip writes itself with no class header, so the reader must call
        // RemoteTrip.CREATOR directly rather than readParcelable.
        trips.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(stamps.size)
        stamps.forEach {
            // writeParcelable stores the class name before the data, which is why the reader
            // passes a class loader to readParcelable.
            dest.writeParcelable(it, flags)
        }

    }

    class ParcelCreator : Parcelable.Creator<PublicProfileImpl> {
        override fun createFromParcel(`in`: Parcel): PublicProfileImpl {
            val userId = `in`.readInt()
            // The !! throws if a null string comes back, so this creator only accepts parcels that
            // hold a non-null string in each of these slots.
            val firstName = `in`.readString()!!
            val lastName = `in`.readString()!!
            val location = `in`.readString()!!
            val tagline = `in`.readString()!!
            val pictureGuid = `in`.readString()!!
            val coverGuid = `in`.readString()!!
            val status = `in`.readInt()
            val isPremium = `in`.readInt() != 0
            val isBlocked = `in`.readInt() != 0
            val coverColor = `in`.readInt()
            val followers = `in`.readInt()
            val followed = `in`.readInt()
            val numTrips = `in`.readInt()
            val trips = ArrayList<RemoteTrip>(numTrips)
            for (i in 0 until numTrips) {
                trips += RemoteTrip.CREATOR.createFromParcel(`in`)
            }
            val numStamps = `in`.readInt()
            // readParcelable returns a nullable value, so the list is built as Stamp? and narrowed
            // by the unchecked cast below.
            val stamps = ArrayList<Stamp?>(numStamps)
            for (i in 0 until numStamps) {
                stamps += `in`.readParcelable<Stamp>(PublicProfileImpl::class.java.classLoader)
            }

            // The cast is not checked at runtime, so any null entry read above would stay in the
            // list.
            @Suppress("UNCHECKED_CAST")
            return PublicProfileImpl(
                userId,
                firstName,
                lastName,
                location,
                tagline,
                pictureGuid,
                coverGuid,
                status,
                isPremium,
                isBlocked,
                coverColor,
                followers,
                followed,
                trips,
                stamps as List<Stamp>
            )
        }

        override fun newArray(size: Int): Array<PublicProfileImpl?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicProfileImpl> = ParcelCreator()
    }
}
