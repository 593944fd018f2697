/*
 * Represents a trip received from the server and lets it be passed between Android components as a
 * Parcelable. Gson maps the JSON keys onto the properties. writeToParcel writes each field in a
 * fixed order, and RemoteTripCreator.createFromParcel reads them back in that same order, so the
 * two must always be changed together. Booleans travel as 1 or 0, and the nullable enums and the
 * follower list are each preceded by an int flag, 0 for null and 1 for present.
 */
package com.evrolor.talretor.network.entities.trip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.beans.TripItem.Category
import com.evrolor.talretor.beans.TripItem.Visibility
import com.evrolor.talretor.network.entities.user.People
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys id, create, start, userStart, end, sync, deleted and categoryId map onto
 * properties with different names. Every other property uses its own name as the key.
 */
data class RemoteTrip(
    @SerializedName("id")
    override val tripId: Int,
    override val userId: Int,
    override val title: String,
    override val places: String,
    override val countryCode: String?,
    override val pictureGuid: String?,
    override val pictureColor: Int,
    @SerializedName("create")
    override val createDate: Long,
    @SerializedName("start")
    override val startDate: Long,
    @SerializedName("userStart")
    override val userStartDate: Long,
    @SerializedName("end")
    override val endDate: Long,
    @SerializedName("sync")
    override val syncDate: Long,
    @Expose
    override val isPublic: Boolean,
    override val visibility: Visibility?,
    @SerializedName("deleted")
    override val isDeleted: Boolean,
    override val status: Int,
    override val showComments: Boolean,
    override val followerCount: Int,
    @SerializedName("categoryId")
    override val category: Category?,
    override val authors: List<People>? = null,
    override val entryCount: Int,
    override val followers: List<People>? = null
) : TripItem, Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // authors are not written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(tripId)
            writeInt(userId)
            writeString(title)
            writeString(places)
            writeString(countryCode)
            writeString(pictureGuid)
            writeInt(pictureColor)
            writeLong(createDate)
            writeLong(startDate)
            writeLong(userStartDate)
            writeLong(endDate)
            writeLong(syncDate)
            // The reader treats any nonzero int as true, so only 0 means false.
            writeInt(if (isPublic) 1 else 0)
            // The enum is written by name after a flag, and the reader restores it with
            // Visibility.valueOf. An unknown name would throw IllegalArgumentException when the
            // parcel is read.
            if (visibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(visibility.name)
            }
            writeInt(if (isDeleted) 1 else 0)
            writeInt(status)
            writeInt(if (showComments) 1 else 0)
            writeInt(followerCount)

            if (category == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(category.name)
            }

            writeInt(entryCount)

            // The layout is flag, count, then each People via writeParcelable. For example, two
            // followers give 1, 2 and then two parcelables. An empty list gives 1, 0, so it stays
            // distinct from null, which gives just 0.
            if (followers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(followers.size)
                followers.forEach {
                    writeParcelable(it, flags)
                }
            }
        }
    }

    class RemoteTripCreator : Parcelable.Creator<RemoteTrip> {
        override fun createFromParcel(parcel: Parcel): RemoteTrip {
            with(parcel) {
                val tripId = readInt()
                val userId = readInt()
                // Title and places must be non-null. If a null string was written for either, the
                // !! throws NullPointerException here.
                val title = readString()!!
                val places = readString()!!
                val countryCode = readString()
                val pictureGuid = readString()
                val pictureColor = readInt()
                val createDate = readLong()
                val startDate = readLong()
                val userStartDate = readLong()
                val endDate = readLong()
                val syncDate = readLong()
                val isPublic: Boolean
                // This mirrors the 1/0 encoding used in writeToParcel.
                when (readInt()) {
                    0 -> isPublic = false
                    else -> isPublic = true
                }
                val visibility: Visibility?
                when (readInt()) {
                    0 -> visibility = null
                    else -> visibility = Visibility.valueOf(readString()!!)
                }
                val isDeleted: Boolean
                when (readInt()) {
                    0 -> isDeleted = false
                    else -> isDeleted = true
                }
                val status = readInt()
                val showComments: Boolean

                when (readInt()) {
                    0 -> showComments = false
                    else -> showComments = true
                }
                val followerCount = readInt()

                var category: Category?
                when (readInt()) {
                    0 -> {
                        category = null
                    }
                    else -> {
                        // This read happens only when the flag is nonzero, so the reader stays
                        // aligned with the writer, which wrote no name after a 0 flag.
                        category = Category.valueOf(readString()!!)
                    }
                }

                val entryCount = readInt()

                // The list is created with the stored size as its capacity. RemoteTrip's class
                // loader is passed so that readParcelable can locate the People creator. A null
                // element would make the !! throw.
                var followers: ArrayList<People>? = null
                when (readInt()) {
                    0 -> {
                        followers = null
                    }

                    else -> {
                        val followerSize = readInt()
                        followers = ArrayList<People>(followerSize)
                        for (i in 0 until followerSize) {
                            followers.add(
                                readParcelable(RemoteTrip::class.java.classLoader)!!
                            )
                        }
                    }
                }

                // Authors are never parcelled, so every unparcelled trip has authors set to null
                // regardless of its value before writing.
                return RemoteTrip(
                    tripId = tripId,
                    userId = userId,
                    title = title,
                    places = places,
                    countryCode = countryCode,
                    pictureGuid = pictureGuid,
                    pictureColor = pictureColor,
                    createDate = createDate,
                    startDate = startDate,
                    userStartDate = userStartDate,
                    endDate = endDate,
                    syncDate = syncDate,
                    isPublic = isPublic,
                    visibility = visibility,
                    isDeleted = isDeleted,
                    status = status,
                    showComments = showComments,
                    followerCount = followerCount,
                    category = category,
                    authors = null,
                    entryCount = entryCount,
                    followers = followers
                )
            }
        }

        /**
         * This supports parceling arrays of trips, with every slot starting as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<RemoteTrip>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteTrip> = RemoteTripCreator() as Parcelable.Creator<RemoteTrip>
    }
}
