/*
 * Stores a trip as a row of the Room table Trip and lets it travel between Android components as a
 * Parcelable. A trip is built by fromTripItem or the constructors, changed through clone, which
 * relies on the data-class copy, and sent across component or process boundaries by writeToParcel
 * and read back by CREATOR; the two must handle fields in exactly the same order. Author and
 * follower lists are never held: the getters return null, clone ignores them, and the parcel
 * leaves them out.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem

/**
 * tripId is not unique: unsynced trips all keep tripId 0 by default. localTripId is the real
 * primary key. Table and columns are those of the DAO and the migrations.
 */
@Entity(tableName = "Trip")
data class TripEntity(
        // Important to know that id could be 0 but localId could be > 0
        override val tripId: Int = 0,
        override val userId: Int,
        override val title: String,
        override val places: String,
        override val countryCode: String?,
        override val pictureGuid: String?,
        override val pictureColor: Int = Const.EXTRA_VALUE_DEFAULT_TRIP_COLOR,
        override val createDate: Long,
        override val startDate: Long,
        override val userStartDate: Long?,
        override val endDate: Long,
        override val syncDate: Long,
        override val isPublic: Boolean = false,
        override val visibility: TripItem.Visibility = TripItem.Visibility.SECRET,
        override val isDeleted: Boolean = false,
        override val status: Int = 0,
        override val showComments: Boolean = true,
        override val followerCount: Int = 0,
        @ColumnInfo(name = "categoryId")
        override val category: TripItem.Category = TripItem.Category.OTHER,
        @PrimaryKey(autoGenerate = true)
        override val localTripId: Int = 0,
        override val addEntrySuggestionDone: Boolean = false,
        override val editCoverSuggestionDone: Boolean = false,
        override val inviteFriendsSuggestionDone: Boolean = false,
        override val inviteCollaboratorsSuggestionDone: Boolean = false,
        val isEdited: Boolean = true
) : LocalTripItem, Parcelable {

    /**
     * A no-argument constructor that gives a placeholder trip: both ids are -1 rather than the
     * default 0, strings are empty, all dates are 0, and userStartDate is 0 rather than null.
     */
    constructor() : this(
            tripId = -1,
            userId = -1,
            title = "",
            places = "",
            countryCode = "",
            pictureGuid = "",
            createDate = 0L,
            startDate = 0L,
            userStartDate = 0L,
            endDate = 0L,
            syncDate = 0L,
            category = TripItem.Category.OTHER,
            localTripId = -1)

    /**
     * Always null, because the entity has no column for authors; callers must treat a missing list
     * as normal.
     */
    override val authors: List<UserItem>?
        get() = null

    override val followers: List<UserItem>?
        get() = null

    /**
     * Returns a changed copy. A null visibility or category keeps this trip's current value
     * instead of clearing it. The authors and followers arguments are ignored. isEdited is not a
     * parameter, so the copy keeps this trip's isEdited value.
     */
    override fun clone(
            // ID Fields
            localTripId: Int,
            tripId: Int,
            userId: Int,
            // Editable Content Fields
            title: String,
            places: String,
            countryCode: String?,
            pictureGuid: String?,
            pictureColor: Int,
            // Relevant Date Fields
            createDate: Long,
            startDate: Long,
            userStartDate: Long?,
            endDate: Long,
            syncDate: Long,
            // Other Fields
            isPublic: Boolean,
            visibility: TripItem.Visibility?,
            isDeleted: Boolean,
            status: Int,
            showComments: Boolean,
            followerCount: Int,
            category: TripItem.Category?,
            authors: List<UserItem>,
            followers: List<UserItem>,
            addEntrySuggestionDone: Boolean,
            editCoverSuggestionDone: Boolean,
            inviteFriendsSuggestionDone: Boolean,
            inviteCollaboratorsSuggestionDone: Boolean


    ): LocalTripItem {
        // copy works on the constructor properties only, so any field left out here keeps its
        // value from this instance.
        return copy(
                localTripId = localTripId,
                tripId = tripId,
                userId = userId,
                title = title,
                places = places,
                countryCode = countryCode,
                pictureGuid = pictureGuid,
                pictureColor =pictureColor,
                createDate = createDate,
                startDate = startDate,
                userStartDate = userStartDate,
                endDate = endDate,
                syncDate = syncDate,
                isPublic = isPublic,
                visibility = visibility ?: this.visibility,
                isDeleted = isDeleted,
                status = status,
                showComments = showComments,
                followerCount = followerCount,
                category = category ?: this.category,
                addEntrySuggestionDone = addEntrySuggestionDone,
                editCoverSuggestionDone = editCoverSuggestionDone,
                inviteFriendsSuggestionDone = inviteFriendsSuggestionDone,
                inviteCollaboratorsSuggestionDone = inviteCollaboratorsSuggestionDone)
    }

    /**
     * Writes every constructor field, ending with isEdited. createFromParcel reads them back in
     * this same order by position, so a field added, removed or moved here must change there in
     * the same way, or every later read will be shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Don't store authors and followers.
        dest.writeInt(tripId)
        // The two id writes come first, and tripId comes before userId, which matches the first
        // two readInt calls in createFromParcel.
        dest.writeInt(userId)
        dest.writeString(title)
        dest.writeString(places)
        dest.writeString(countryCode)
        dest.writeString(pictureGuid)
        dest.writeInt(pictureColor)
        dest.writeLong(createDate)
        dest.writeLong(startDate)
        // A nullable Long cannot go into a parcel directly, so it is written as a presence flag
        // followed by the value. For example, null writes only 0, while 1234 writes 1 and then
        // 1234.
        userStartDate.let {

            if (it == null) {
                dest.writeInt(0)
                return@let
            }

            dest.writeInt(1)
            dest.writeLong(it)
        }
        dest.writeLong(endDate)
        dest.writeLong(syncDate)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isPublic) 1 else 0)
        // Enums are written by their name rather than their ordinal. Renaming a constant makes
        // valueOf throw when an older parcel is read.
        dest.writeString(visibility.name)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(status)
        dest.writeInt(if (showComments) 1 else 0)
        dest.writeInt(followerCount)
        dest.writeString(category.name)
        // localTripId is written after category because that is its place among the constructor
        // parameters, which are read back by position.
        dest.writeInt(localTripId)
        dest.writeInt(if (addEntrySuggestionDone) 1 else 0)
        dest.writeInt(if (editCoverSuggestionDone) 1 else 0)
        dest.writeInt(if (inviteFriendsSuggestionDone) 1 else 0)
        dest.writeInt(if (inviteCollaboratorsSuggestionDone) 1 else 0)
        // isEdited is the last value written and the last one read.
        dest.writeInt(if (isEdited) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripEntity> {
            override fun createFromParcel(parcel: Parcel): TripEntity {
                // The arguments are positional and follow the constructor order. Kotlin evaluates
                // them from left to right, so the reads happen in the same order as the writes.
                return TripEntity(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        TripItem.Visibility.valueOf(parcel.readString()),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        TripItem.Category.valueOf(parcel.readString()),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            // Returns an array filled with nulls; the caller fills it in.
            override fun newArray(size: Int): Array<TripEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Converts a trip from any source into an entity. The four suggestion flags and isEdited
         * are not copied, so they take their defaults: the flags are false and isEdited is true.
         */
        fun fromTripItem(tripItem: TripItem): TripEntity {
            // A missing visibility becomes PUBLIC here, while the constructor default is SECRET. A
            // missing category becomes OTHER. Only a LocalTripItem supplies localTripId; any other
            // item gets 0, which Room's autoGenerate treats as unset, so inserting it assigns a
            // new key.
            return TripEntity(
                    tripId = tripItem.tripId,
                    userId = tripItem.userId,
                    title = tripItem.title,
                    places = tripItem.places,
                    countryCode = tripItem.countryCode,
                    pictureGuid = tripItem.pictureGuid,
                    pictureColor = tripItem.pictureColor,
                    createDate = tripItem.createDate,
                    startDate = tripItem.startDate,
                    userStartDate = tripItem.userStartDate,
                    endDate = tripItem.endDate,
                    syncDate = tripItem.syncDate,
                    isPublic = tripItem.isPublic,
                    visibility = tripItem.visibility ?: TripItem.Visibility.PUBLIC,
                    isDeleted = tripItem.isDeleted,
                    status = tripItem.status,
                    showComments = tripItem.showComments,
                    followerCount = tripItem.followerCount,
                    category = tripItem.category ?: TripItem.Category.OTHER,
                    localTripId = (tripItem as? LocalTripItem)?.localTripId ?: 0
            )
        }
    }
}
