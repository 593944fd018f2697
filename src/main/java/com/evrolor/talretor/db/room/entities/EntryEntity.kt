/*
 * Stores one entry as a row of the Room table Entry and also lets it be passed through a Parcel.
 * The row carries a local key pair (localEntryId, localTripId) next to separate server-side ids,
 * plus an isEdited flag. writeToParcel and createFromParcel must stay in lockstep, with each field
 * written and read at the same position, so adding or reordering a constructor field means
 * changing both. clone rebuilds the entity through copy and returns it as a LocalEntryItem.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evrolor.common.bean.UserItem
import java.util.TimeZone

/**
 * These are ordinary non-unique indices, and the given names become the index names in the
 * database schema.
 */
@Entity(tableName = "Entry",
    indices = [Index(value = ["isEdited"], name = "Entry_isEdited_idx"),
        Index(value = ["localTripId"], name = "Entry_localTripId_idx")])
/**
 * activityTypeId and body are stored under the column names categoryId and comment, so queries
 * against the table must use those column names, not the property names.
 */
data class EntryEntity(
    @PrimaryKey(autoGenerate = true)
    override val localEntryId: Int = 0,
    override val localTripId: Int = 0,
    val isEdited: Boolean = false,
    override val entryId: Int = 0,
    override val tripId: Int = 0,
    override val authorId: Int = 0,
    @ColumnInfo(name = "categoryId")
    override val activityTypeId: Int = 0,
    override val visibility: Int = 0,
    @ColumnInfo(name = "comment")
    override val body: String = "",
    override val lat: Double = 0.0,
    override val lng: Double = 0.0,
    override val createDate: Long = 0,
    override val syncDate: Long = 0,
    override val timezone: String = TimeZone.getDefault().id,
    override val isDeleted: Boolean = false,
    override val likeCount: Int = 0,
    override val top1LikeId: Int = 0,
    override val top2LikeId: Int = 0,
    override val userLikeId: Int = 0,
    override val commentCount: Int = 0,
    override val title: String = "",
    override val location: String? = null,
    override val createdAt: Long = System.currentTimeMillis()
) : LocalEntryItem, Parcelable {

    /**
     * editors is always a new empty list and topReacted is always null, so anything reading them
     * from this entity sees no editors or reactions.
     */
    override val editors: List<UserItem>
        get() = emptyList()

    override val topReacted: List<UserItem>?
        get() = null

    // Keeps the current isEdited flag; editors and topReacted are not stored on this entity.
    override fun clone(
        localEntryId: Int,
        localTripId: Int,
        entryId: Int,
        tripId: Int,
        authorId: Int,
        activityTypeId: Int,
        visibility: Int,
        body: String,
        lat: Double,
        lng: Double,
        createDate: Long,
        syncDate: Long,
        isDeleted: Boolean,
        timezone: String,
        likeCount: Int,
        top1LikeId: Int,
        top2LikeId: Int,
        userLikeId: Int,
        commentCount: Int,
        title: String,
        location: String?,
        editors: List<UserItem>,
        topReacted: List<UserItem>?,
        createdAt: Long
    ): LocalEntryItem {
        return this.copy(
            localEntryId = localEntryId,
            localTripId = localTripId,
            entryId = entryId,
            tripId = tripId,
            authorId = authorId,
            activityTypeId = activityTypeId,
            visibility = visibility,
            body = body,
            lat = lat,
            lng = lng,
            createDate = createDate,
            syncDate = syncDate,
            isDeleted = isDeleted,
            timezone = timezone,
            likeCount = likeCount,
            top1LikeId = top1LikeId,
            top2LikeId = top2LikeId,
            userLikeId = userLikeId,
            commentCount = commentCount,
            title = title,
            location = location,
            createdAt = createdAt
        )
    }

    override val id: Int
        get() = localEntryId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localEntryId)
        dest.writeInt(localTripId)
        // Booleans are written as 1 or 0, and createFromParcel turns them back with != 0, so any
        // nonzero value reads as true.
        dest.writeInt(if (isEdited) 1 else 0)
        dest.writeInt(entryId)
        dest.writeInt(tripId)
        dest.writeInt(authorId)
        dest.writeInt(activityTypeId)
        dest.writeInt(visibility)
        dest.writeString(body)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeLong(createDate)
        dest.writeLong(syncDate)
        dest.writeString(timezone)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(likeCount)
        dest.writeInt(top1LikeId)
        dest.writeInt(top2LikeId)
        dest.writeInt(userLikeId)
        dest.writeInt(commentCount)
        dest.writeString(title)
        // location is the only string that may be null, and the reader keeps it nullable, while
        // body, timezone and title are read back with !!.
        dest.writeString(location)
        dest.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntryEntity> {
        override fun createFromParcel(parcel: Parcel): EntryEntity {
            // The arguments are positional and follow the constructor order, which matches the
            // write order above; because most fields are plain Ints, a mismatch would put values
            // into the wrong fields without any error.
            return EntryEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EntryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
