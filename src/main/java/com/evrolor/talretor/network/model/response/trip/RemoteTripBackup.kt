/*
 * Carries a trip as a TripItem plus two backup flags, and flattens it into an Android Parcel and
 * back. writeToParcel and the Parcel constructor must agree on the field order and on the
 * encoding. Booleans go as the ints 1 or 0. Each nullable non-string field goes as a presence int,
 * followed by its value only when it is present. The CREATOR companion is what the Parcelable
 * framework calls to rebuild single instances or arrays.
 */
package com.evrolor.talretor.network.model.response.trip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.TripItem

data class RemoteTripBackup(
        @SerializedName("backupActive")
        var isBackupActive: Boolean,
        @SerializedName("backupDelete")
        var isBackupDelete: Boolean,
        @SerializedName("id")
        override val tripId: Int,
        override val userId: Int,
        override val title: String,
        override val places: String,
        override val countryCode: String?,
        override val pictureGuid: String?,
        override val pictureColor: Int,
        override val createDate: Long,
        override val startDate: Long,
        override val userStartDate: Long?,
        override val endDate: Long,
        override val syncDate: Long,
        @kotlin.Deprecated("visibility replaces it")
        override val isPublic: Boolean,
        override val visibility: TripItem.Visibility?,
        override val isDeleted: Boolean,
        override val status: Int,
        override val showComments: Boolean,
        override val followerCount: Int,
        override val category: TripItem.Category?,
        override val authors: List<UserItem>? = null,
        override val followers: List<UserItem>? = null,
) : TripItem, Parcelable {

    // authors and followers are not part of the parcel
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt().let { if (it == 0) null else TripItem.Visibility.valueOf(parcel.readString()!!) },
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else TripItem.Category.valueOf(parcel.readString()!!) },
            null,
            null
    )

    /**
     * Each write here has a matching read at the same position in the Parcel constructor, so a new
     * field must be added to both at the same place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isBackupActive) 1 else 0)
        parcel.writeInt(if (isBackupDelete) 1 else 0)
        parcel.writeInt(tripId)
        parcel.writeInt(userId)
        parcel.writeString(title)
        parcel.writeString(places)
        // countryCode and pictureGuid need no presence marker, because writeString and readString
        // carry null by themselves.
        parcel.writeString(countryCode)
        parcel.writeString(pictureGuid)
        parcel.writeInt(pictureColor)
        parcel.writeLong(createDate)
        parcel.writeLong(startDate)
        // A marker int comes before the optional value: null writes only 0, while a value writes 1
        // and then the long. The reader uses this marker to decide whether to consume a long.
        if (userStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userStartDate)
        }
        parcel.writeLong(endDate)
        parcel.writeLong(syncDate)
        parcel.writeInt(if (isPublic) 1 else 0)
        if (visibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enums are written by name and restored with valueOf, so a parcel holding a constant
            // name that no longer exists throws when it is read.
            parcel.writeString(visibility.name)
        }
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(status)
        parcel.writeInt(if (showComments) 1 else 0)
        parcel.writeInt(followerCount)
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(category.name)
        }
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteTripBackup> {
        override fun createFromParcel(parcel: Parcel): RemoteTripBackup {
            return RemoteTripBackup(parcel)
        }

        override fun newArray(size: Int): Array<RemoteTripBackup?> {
            return arrayOfNulls(size)
        }
    }
}
