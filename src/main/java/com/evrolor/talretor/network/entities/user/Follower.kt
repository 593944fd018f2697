/*
 * Holds one follower's user fields and copies them through the UserItem clone contract or passes
 * them through Android Parcels. writeToParcel writes the six fields in a fixed order, and
 * FollowerCreator reads them back in that same order, so the two must change together.
 */
package com.evrolor.talretor.network.entities.user

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.UserItem

data class Follower(
	override val userId: Int,
	override val firstName: String,
	override val lastName: String,
	override val pictureGuid: String,
	override var status: Int,
	override val trips: Int
) : Parcelable, UserItem {

	override fun clone(
		userId: Int,
		firstName: String,
		lastName: String,
		pictureGuid: String,
		status: Int,
		trips: Int
	): UserItem {
		return copy(userId = userId,
		            firstName = firstName,
		            lastName = lastName,
		            pictureGuid = pictureGuid,
		            status = status,
		            trips = trips)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(userId)
		dest.writeString(firstName)
		dest.writeString(lastName)
		dest.writeString(pictureGuid)
		dest.writeInt(status)
		dest.writeInt(trips)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Follower> = FollowerCreator()

	}

	class FollowerCreator : Parcelable.Creator<Follower> {

		/**
		 * Each readString result is forced non-null, so a null string in the parcel throws instead
		 * of building a Follower.
		 */
		override fun createFromParcel(`in`: Parcel): Follower =
			Follower(
				`in`.readInt(),
				`in`.readString()!!,
				`in`.readString()!!,
				`in`.readString()!!,
				`in`.readInt(),
				`in`.readInt()
			)

		override fun newArray(size: Int): Array<Follower?> = arrayOfNulls(size)

	}

}
