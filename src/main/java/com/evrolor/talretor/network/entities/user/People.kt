/*
 * Models a user in a people list, carrying the UserItem fields plus suggestion, accepted and
 * author flags, and passes it through Android Parcels. Equality and hashing rest on userId alone,
 * so a People equals a bare Int id or any UserItem with that id. writeToParcel writes nine values,
 * and PeopleCreator reads them back in the same order, with the three booleans stored as the ints
 * 1 or 0.
 */
package com.evrolor.talretor.network.entities.user

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import com.google.gson.annotations.SerializedName

open class People(
	override val userId: Int,
	override val firstName: String,
	override val lastName: String,
	override val pictureGuid: String,
	override var status: Int,
	override val trips: Int,
	val isSuggestion: Boolean,
	@SerializedName("accepted")
	var isAccepted: Boolean = false,
	@SerializedName("isAuthorInvite")
	var isAuthor: Boolean = false
) : Parcelable, UserItem {

	/**
	 * Builds from any UserItem, while isAccepted and isAuthor keep their false defaults.
	 */
	constructor(
		userItem: UserItem,
		isSuggestion: Boolean = false
	) : this(
		userItem.userId,
		userItem.firstName,
		userItem.lastName,
		userItem.pictureGuid,
		userItem.status,
		userItem.trips,
		isSuggestion
	)

	/**
	 * Replaces only the six UserItem fields and carries this object's three flags over unchanged.
	 */
	override fun clone(
		userId: Int,
		firstName: String,
		lastName: String,
		pictureGuid: String,
		status: Int,
		trips: Int
	): UserItem = People(
		userId,
		firstName,
		lastName,
		pictureGuid,
		status,
		trips,
		isSuggestion,
		isAccepted,
		isAuthor
	)

	// Matches either a raw user id or any user item with the same user id.
	override fun equals(other: Any?): Boolean {
		// For example, a People with userId 7 equals the Int 7 and any UserItem whose userId is 7,
		// whatever its names or flags.
		return other != null && when (other) {
			is Int -> this.userId == other
			is UserItem -> this.userId == other.userId
			else -> false
		}
	}

	/**
	 * The hash uses only the userId, so items that are equal by userId hash the same.
	 */
	override fun hashCode(): Int {
		return userId
	}

	fun setIsAuthor(author: Boolean) {
		this.isAuthor = author
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(userId)
		dest.writeString(firstName)
		dest.writeString(lastName)
		dest.writeString(pictureGuid)
		dest.writeInt(status)
		dest.writeInt(trips)
		dest.writeInt(if (isSuggestion) 1 else 0)
		dest.writeInt(if (isAccepted) 1 else 0)
		dest.writeInt(if (isAuthor) 1 else 0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<People> = PeopleCreator()

	}

	class PeopleCreator : Parcelable.Creator<People> {

		override fun createFromParcel(`in`: Parcel): People {
			// The seven-argument call leaves isAccepted and isAuthor false, so the next two ints
			// set them afterwards in write order.
			val people = People(`in`.readInt(),
			                    `in`.readString(),
			                    `in`.readString(),
			                    `in`.readString(),
			                    `in`.readInt(),
			                    `in`.readInt(),
			                    `in`.readInt() != 0)
			people.isAccepted = `in`.readInt() != 0
			people.isAuthor = `in`.readInt() != 0
			return people
		}

		override fun newArray(size: Int): Array<People?> = arrayOfNulls(size)

	}

}
