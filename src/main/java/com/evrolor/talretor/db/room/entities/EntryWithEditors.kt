/*
 * Combines one entry row with two lists of users and exposes it as a LocalEntryItem that can be
 * rebuilt with changed values or passed through a Parcel. Room fills the embedded entry and both
 * user lists, and every scalar property of the interface is read straight from the embedded entry.
 * clone builds a new instance around a copied entry. writeToParcel and CREATOR must keep the same
 * field order so that a written object reads back intact.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Junction
import androidx.room.Relation
import app.mapper.AuthEntity
import app.mapper.EntryReacted
import com.evrolor.common.bean.UserItem

/**
 * Room loads each list through its own junction table. editors holds users linked by AuthEntity
 * rows and topReacted holds users linked by EntryReacted rows. Both tables match their
 * localEntryId to the entry's localEntryId and their userId to the user's userId.
 */
data class EntryWithEditors(
        @Embedded val entry: EntryEntity,
        @Relation(parentColumn = "localEntryId", entityColumn = "userId",
                associateBy = Junction(value = AuthEntity::class, parentColumn = "localEntryId", entityColumn = "userId"))
        override val editors: List<UserEntity>,
        @Relation(parentColumn = "localEntryId", entityColumn = "userId",
                associateBy = Junction(value = EntryReacted::class, parentColumn = "localEntryId", entityColumn = "userId"))
        override val topReacted: List<UserEntity>
) : LocalEntryItem, Parcelable {

    @Ignore
    override val localEntryId: Int = entry.localEntryId
    @Ignore
    override val localTripId: Int = entry.localTripId
    @Ignore
    override val entryId: Int = entry.entryId
    @Ignore
    override val tripId: Int = entry.tripId
    @Ignore
    override val authorId: Int = entry.authorId
    @Ignore
    override val activityTypeId: Int = entry.activityTypeId
    @Ignore
    override val visibility: Int = entry.visibility
    @Ignore
    override val body: String = entry.body
    @Ignore
    override val lat: Double = entry.lat
    @Ignore
    override val lng: Double = entry.lng
    @Ignore
    override val createDate: Long = entry.createDate
    @Ignore
    override val createdAt: Long = entry.createdAt
    @Ignore
    override val syncDate: Long = entry.syncDate
    @Ignore
    override val isDeleted: Boolean = entry.isDeleted
    @Ignore
    override val timezone: String = entry.timezone
    @Ignore
    override val likeCount: Int = entry.likeCount
    @Ignore
    override val top1LikeId: Int = entry.top1LikeId
    @Ignore
    override val top2LikeId: Int = entry.top2LikeId
    @Ignore
    override val userLikeId: Int = entry.userLikeId
    @Ignore
    override val commentCount: Int = entry.commentCount
    @Ignore
    override val title: String = entry.title
    @Ignore
    override val location: String? = entry.location

    /**
     * Returns a new EntryWithEditors and leaves this one unchanged. entry.copy replaces only the
     * fields passed here, so any other EntryEntity field keeps its current value.
     */
    override fun clone(localEntryId: Int, localTripId: Int, entryId: Int, tripId: Int, authorId: Int, activityTypeId: Int, visibility: Int, body: String, lat: Double, lng: Double, createDate: Long, syncDate: Long, isDeleted: Boolean, timezone: String, likeCount: Int, top1LikeId: Int, top2LikeId: Int, userLikeId: Int, commentCount: Int, title: String, location: String?, editors: List<UserItem>, topReacted: List<UserItem>?, createdAt: Long): LocalEntryItem {
        val newEntry = entry.copy(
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
        // Users are expected to already be UserEntity instances; a missing topReacted list becomes empty
        return EntryWithEditors(
                newEntry,
                editors.map { it as UserEntity },
                topReacted?.map { it as UserEntity } ?: emptyList()
        )
    }

    /**
     * Each list is written as a count followed by that many users. For example, two editors and no
     * reactions give the entry, then 2 and two users, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        entry.writeToParcel(dest, flags)
        dest.writeInt(editors.size)
        editors.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(topReacted.size)
        topReacted.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryWithEditors> = object : Parcelable.Creator<EntryWithEditors> {
            override fun createFromParcel(source: Parcel): EntryWithEditors {
                // Reads must follow the write order exactly: the entry, the editor count and
                // editors, then the reaction count and users. Any mismatch shifts every later
                // read.
                val entry = EntryEntity.CREATOR.createFromParcel(source)
                val editorsSize = source.readInt()
                // Each list is sized from the count that was written. The loop then reads exactly
                // that many users, so a count of 0 gives an empty list.
                val editors = ArrayList<UserEntity>(editorsSize).also { list ->
                    repeat(editorsSize) { list.add(UserEntity.CREATOR.createFromParcel(source)) }
                }

                val topReactedSize = source.readInt()
                val topReacted = ArrayList<UserEntity>(topReactedSize).also { list ->
                    repeat(topReactedSize) { list.add(UserEntity.CREATOR.createFromParcel(source)) }
                }

                return EntryWithEditors(entry, editors, topReacted)
            }

            // Returns an array of nulls that the Parcel framework fills when it reads arrays of
            // this type.
            override fun newArray(size: Int) = arrayOfNulls<EntryWithEditors?>(size)
        }
    }
}
