/*
 * Holds one journal entry as an immutable value that satisfies the LocalEntryItem contract and can
 * travel between Android components as a Parcelable. Alongside the shared entry fields it carries
 * an edited flag, a string key and a list of media contents. clone and toManagedEntryReference
 * turn it into other shapes: a modified copy, or a ManagedEntryReference that wraps this same
 * object. writeToParcel and EntryBulkItemCreator.createFromParcel must handle the fields in
 * exactly the same order, and CREATOR is what Android uses to rebuild an instance.
 */
package com.evrolor.talretor.ui.lormerix

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.helpers.CategoryHelper
import java.util.TimeZone
import java.util.UUID

/**
 * Default values are evaluated at each construction, so createDate, syncDate and createdAt take
 * the current time, timezone takes the device zone and key gets a new random UUID string, unless
 * the caller passes them; copy keeps the existing key.
 */
data class EntryBulkItem(
    override val entryId:Int = 0,
    override val tripId:Int = 0,
    override val authorId:Int = 0,
    override val activityTypeId:Int = CategoryHelper.CAT_OTHER,
    override val visibility:Int = EntryItem.EntryVisibility.PUBLIC.value,
    override val body:String = "",
    override val lat:Double = 0.0,
    override val lng:Double = 0.0,
    override val createDate:Long = System.currentTimeMillis(),
    override val syncDate:Long = System.currentTimeMillis(),
    override val isDeleted:Boolean = false,
    override val timezone:String = TimeZone.getDefault().id,
    override val likeCount:Int = 0,
    override val top1LikeId:Int = 0,
    override val top2LikeId:Int = 0,
    override val userLikeId:Int = 0,
    override val commentCount:Int = 0,
    override val title:String = "",
    override val editors: List<UserItem> = emptyList(),
    override val topReacted: List<UserItem>? = emptyList(),
    override val localEntryId:Int = 0,
    override val localTripId:Int = 0,
    val isEdited:Boolean = false,
    val key:String = UUID.randomUUID().toString(),
    val contents: List<LocalEntryMediaContent?> = emptyList(),
    override val location: String? = null,
    override val createdAt: Long = System.currentTimeMillis()
):Parcelable, LocalEntryItem  {

    /**
     * Builds the result with the data class copy, so isEdited, key and contents are not parameters
     * and carry over unchanged from this instance.
     */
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
        createdAt: Long,
    ): LocalEntryItem {
        return this.copy(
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
            editors = editors,
            topReacted = topReacted,
            localEntryId = localEntryId,
            localTripId = localTripId,
            location = location,
            createdAt = createdAt
        )
    }

    fun toManagedEntryReference(): ManagedEntryReference<Parcelable> {
        // Only the PRIVATE visibility value counts as secret; PUBLIC, the default, and any other
        // value give false.
        val isSecret = visibility == EntryItem.EntryVisibility.PRIVATE.value
        // The free-text location becomes the name next to the raw coordinates; a null location
        // yields a null name, and 0.0/0.0 passes through unchanged.
        val locationData = LocationData(lat, lng, name = location)
        // The reference field holds this very item, so the caller can get back the full entry;
        // dateTime comes from createDate, not from createdAt.
        return ManagedEntryReference(
            reference = this,
            title = title,
            description = body,
            category = activityTypeId,
            isSecret = isSecret,
            dateTime = createDate,
            location = locationData,
            contents = contents
        )
    }

    /**
     * Reads values in the exact order writeToParcel writes them; moving, adding or removing a
     * field on only one side shifts every later read onto the wrong value.
     */
    object EntryBulkItemCreator : Parcelable.Creator<EntryBulkItem>{
        override fun createFromParcel(source: Parcel): EntryBulkItem {
            val entryId: Int = source.readInt()
            val tripId: Int = source.readInt()
            val authorId: Int = source.readInt()
            val activityTypeId: Int = source.readInt()
            val visibility: Int = source.readInt()
            // body, timezone, title and key are written from non-null properties, so the not-null
            // assertion holds for data this class wrote itself.
            val body: String = source.readString()!!
            val lat: Double = source.readDouble()
            val lng: Double = source.readDouble()
            val createDate: Long = source.readLong()
            val syncDate: Long = source.readLong()
            val isDeleted: Boolean = source.readInt() != 0
            val timezone: String = source.readString()!!
            val likeCount: Int = source.readInt()
            val top1LikeId: Int = source.readInt()
            val top2LikeId: Int = source.readInt()
            val userLikeId: Int = source.readInt()
            val commentCount: Int = source.readInt()
            val title: String = source.readString()!!
            // Lists are stored as a count followed by that many items; a null editor in the parcel
            // would throw at the assertion below.
            val editorsSize: Int = source.readInt()
            val editors: MutableList<UserItem> = ArrayList(editorsSize)
            repeat(editorsSize) {
                val editorItem = source.readParcelable<UserItem>(EntryBulkItem::class.java.classLoader)
                editors.add(editorItem!!)
            }
            // The presence flag keeps null apart from empty: null is stored as 0, while an empty
            // list is stored as 1 then 0 and comes back as an empty list.
            val hasTopReacted = source.readInt()
            var topReacted: MutableList<UserItem>? = null
            if(hasTopReacted != 0) {
                val topSize = source.readInt()
                topReacted = ArrayList(topSize)
                repeat(topSize) {
                    val editorItem = source.readParcelable<UserItem>(EntryBulkItem::class.java.classLoader)
                    topReacted.add(editorItem!!)
                }
            }
            val localEntryId: Int = source.readInt()
            val localTripId: Int = source.readInt()
            val isEdited: Boolean = source.readInt() != 0
            val key: String = source.readString()!!
            val contentSize: Int = source.readInt()
            val contents: MutableList<LocalEntryMediaContent?> = ArrayList(contentSize)
            // Content items are added even when null, because the list type allows null elements
            // and writeParcelable stores nulls as well.
            repeat(contentSize) {
                val item = source.readParcelable<LocalEntryMediaContent>(EntryBulkItem::class.java.classLoader)
                contents.add(item)
            }
            val location: String? = source.readString()
            val createdAt: Long = source.readLong()

            // Arguments are positional, so they follow the constructor's declaration order, which
            // differs from the clone parameter order.
            return EntryBulkItem(
                entryId,
                tripId,
                authorId,
                activityTypeId,
                visibility,
                body,
                lat,
                lng,
                createDate,
                syncDate,
                isDeleted,
                timezone,
                likeCount,
                top1LikeId,
                top2LikeId,
                userLikeId,
                commentCount,
                title,
                editors,
                topReacted,
                localEntryId,
                localTripId,
                isEdited,
                key,
                contents,
                location,
                createdAt
            )
        }

        override fun newArray(size: Int): Array<EntryBulkItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryBulkItem> = EntryBulkItemCreator
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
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
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeString(timezone)
        dest.writeInt(likeCount)
        dest.writeInt(top1LikeId)
        dest.writeInt(top2LikeId)
        dest.writeInt(userLikeId)
        dest.writeInt(commentCount)
        dest.writeString(title)
        val editorSize = editors.size
        // The count is written before the items so that the reader knows how many parcelables to
        // read back.
        dest.writeInt(editorSize)
        editors.forEach {
            dest.writeParcelable(it, flags)
        }
        // A leading flag marks whether the nullable list is present
        val mutableList = topReacted
        if(mutableList === null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            val topReactedSize = mutableList.size
            dest.writeInt(topReactedSize)
            mutableList.forEach { item ->
                dest.writeParcelable(item, flags)
            }
        }
        dest.writeInt(localEntryId)
        dest.writeInt(localTripId)
        dest.writeInt(if(isEdited) 1 else 0)
        dest.writeString(key)

        // Null entries are written too, and readParcelable returns them as null, so the list keeps
        // its size and positions.
        val contentSize = contents.size
        dest.writeInt(contentSize)
        contents.forEach { item ->
            dest.writeParcelable(item, flags)
        }

        // writeString accepts null, which matches the nullable readString on the reading side.
        dest.writeString(location)
        dest.writeLong(createdAt)
    }
}
