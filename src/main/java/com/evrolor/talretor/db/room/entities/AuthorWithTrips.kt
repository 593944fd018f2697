/*
 * Pairs a user with a list of trips and lets the pair travel through a Parcel: the user goes
 * first, then the trip count, then each trip. createFromParcel reads them back in that same order.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable

data class AuthorWithTrips(
    val user: UserEntity,
    val trips: List<TripEntity>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        // The count tells createFromParcel how many trips to read, so an empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(trips.size)
        trips.forEach { trip ->
            trip.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorWithTrips> {
        override fun createFromParcel(parcel: Parcel): AuthorWithTrips {
            return AuthorWithTrips(
                UserEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<TripEntity>(size).apply {
                        repeat(size) {
                            add(TripEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AuthorWithTrips?> {
            return arrayOfNulls(size)
        }
    }
}
