/*
 * Pairs a UserEntity with its TripEntity rows for passing as a Parcelable. The user is written
 * first, then the trip count and each trip. UserWithTripsParcelCreator reads the same sequence
 * back, so both sides must change together.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable

data class UserWithTrips(
    val user: UserEntity,
    val trips: List<TripEntity>
) : Parcelable {

    //region Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)

        dest.writeInt(trips.size)
        for (trip in trips) {
            trip.writeToParcel(dest, flags)
        }
    }

    class UserWithTripsParcelCreator : Parcelable.Creator<UserWithTrips> {
        override fun createFromParcel(parcel: Parcel): UserWithTrips {
            val user = UserEntity.CREATOR.createFromParcel(parcel)

            val trips = ArrayList<TripEntity>()
            // This count decides how many TripEntity records are read next; 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                trips.add(TripEntity.CREATOR.createFromParcel(parcel))
            }

            return UserWithTrips(user, trips)
        }

        override fun newArray(size: Int): Array<UserWithTrips?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWithTrips> =
            UserWithTripsParcelCreator()
    }
    //endregion
}
