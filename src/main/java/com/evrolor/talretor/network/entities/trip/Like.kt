/*
 * Holds a like left by a user, with its creation time and icon id, and lets it pass through a
 * Parcel and serve as a UserItem. writeToParcel and CREATOR must keep the same field order:
 * create, iconId, userId, firstName, lastName, pictureGuid, status, trips. Otherwise, values read
 * back land in the wrong fields.
 */
package com.evrolor.talretor.network.entities.trip

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.UserItem

data class Like(
    val create: Long,
    val iconId: Int,
    override val userId: Int,
    override val firstName: String,
    override val lastName: String,
    override val pictureGuid: String,
    override var status: Int,
    override val trips: Int
) : Parcelable, UserItem {
    override fun describeContents(): Int {
        // 0 means none of the written fields is a file descriptor.
        return 0
    }

    override fun clone(
        userId: Int,
        firstName: String,
        lastName: String,
        pictureGuid: String,
        status: Int,
        trips: Int
    ): UserItem {
        // copy keeps this like's create and iconId and replaces only the UserItem fields.
        return copy(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            pictureGuid = pictureGuid,
            status = status,
            trips = trips)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(create)
        dest.writeInt(iconId)
        dest.writeInt(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(pictureGuid)
        dest.writeInt(status)
        dest.writeInt(trips)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Like> = object : Parcelable.Creator<Like> {
            override fun createFromParcel(source: Parcel): Like {
                // Reads in the same order writeToParcel writes, and each !! throws if a string
                // comes back null.
                return Like(
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Like?> {
                // The slots start as null and are filled by the caller.
                return arrayOfNulls(size)
            }
        }
    }
}
