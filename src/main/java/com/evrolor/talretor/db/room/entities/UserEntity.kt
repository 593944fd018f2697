/*
 * Room row for the User table, keyed by userId, that also serves as a UserItem and can be sent
 * through a Parcel. clone is the UserItem copy hook and forwards every argument to the data-class
 * copy. writeToParcel and UserEntityParcelCreator share one field order: userId, three strings,
 * status, trips.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evrolor.common.bean.UserItem

@Entity(tableName = "User")
data class UserEntity(
        @PrimaryKey
        override val userId: Int,
        override val firstName: String,
        override val lastName: String,
        override val pictureGuid: String, override val status: Int,
        override val trips: Int
) : UserItem, Parcelable {

    /**
     * Every field is a parameter, so the result can differ from this entity even in userId, its
     * Room primary key.
     */
    override fun clone(userId: Int, firstName: String, lastName: String, pictureGuid: String, status: Int, trips: Int) = copy(
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        pictureGuid = pictureGuid,
        status = status,
        trips = trips
    )

    override fun describeContents() = 0

    /**
     * Each string field is non-null here, so the non-null assertions in createFromParcel hold for
     * parcels written by this method.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(pictureGuid)
        dest.writeInt(status)
        dest.writeInt(trips)
    }

    class UserEntityParcelCreator : Parcelable.Creator<UserEntity> {
        /**
         * readString is declared nullable, so a null string read back fails here when the
         * entity is built. The arguments must stay in the same order as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = UserEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<UserEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> =
            UserEntityParcelCreator()
    }
}
