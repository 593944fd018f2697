/*
 * A trip entry as the server sends it, filled from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. Fields that may be missing from the JSON
 * are stored as nullable values. The EntryItem overrides expose them as non-null values with empty
 * defaults. writeToParcel and RemoteEntryCreator.createFromParcel must keep exactly the same field
 * order. Each nullable list is written as a presence flag, then a size, then its elements.
 */
package com.evrolor.talretor.network.entities.trip

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.ImageContent
import com.evrolor.talretor.network.entities.user.People

@SuppressLint("ParcelCreator")
data class RemoteEntry (
        @SerializedName("id")
        override var entryId: Int = 0,

        override var tripId: Int = 0,

        override var authorId: Int = 0,

        override var activityTypeId: Int = 0,

        override var visibility: Int = 0,

        @SerializedName("body")
        val bodyNullable: String? = null,

        override var lat: Double = 0.0,

        override var lng: Double = 0.0,

        @SerializedName("create")
        override var createDate: Long = 0L,

        @SerializedName("sync")
        override var syncDate: Long = 0L,

        @SerializedName("deleted")
        override var isDeleted: Boolean = false,

        override var timezone: String = "",

        override var likeCount: Int = 0,
        override var top1LikeId: Int = 0,
        override var top2LikeId: Int = 0,
        override var userLikeId: Int = 0,

        override var commentCount: Int = 0,

        override val createdAt: Long = 0L,

        @SerializedName("title")
        var titleNullable: String? = null,

        @SerializedName("editors")
        private val remoteEditors: List<People>? = null,

        override val location: String? = null,
        val mediaContent: List<EntryMediaContent>? = null,

        override val topReacted: List<People>? = null
): EntryItem, Parcelable {

        /**
         * A missing or null JSON body becomes an empty string, so EntryItem callers never see
         * null.
         */
        override val body: String
                get() {
                        return this.bodyNullable ?: ""
                }

        /**
         * The title gets the same null-to-empty substitution as body.
         */
        override val title: String
                get() {
                        return this.titleNullable ?: ""
                }

        /**
         * A missing editors array becomes an empty list rather than null.
         */
        override val editors: List<People>
                get() {
                        return this.remoteEditors ?: emptyList()
                }

        /**
         * Keeps only the ImageContent items of mediaContent, in their original order: a list
         * holding image, other, image yields the two images. A null mediaContent yields an empty
         * list.
         */
        val entryPictures: List<ImageContent>
                get() {
                        return mediaContent?.mapNotNull { return@mapNotNull if(it is ImageContent) it else null } ?: emptyList()
                }

        /**
         * Zero means none of the written values carries a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Every write here has a matching read at the same position in createFromParcel. Adding,
         * removing or reordering a field on only one side shifts every later read onto the wrong
         * bytes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(entryId)
                dest.writeInt(tripId)
                dest.writeInt(authorId)
                dest.writeInt(activityTypeId)
                dest.writeInt(visibility)
                // writeString accepts null and readString returns null for it, so a missing body
                // stays missing after the round trip.
                dest.writeString(bodyNullable)
                dest.writeDouble(lat)
                dest.writeDouble(lng)
                dest.writeLong(createDate)
                dest.writeLong(syncDate)
                // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as
                // true.
                dest.writeInt(if(isDeleted) 1 else 0)
                // timezone is non-nullable here, which the reader's !! relies on.
                dest.writeString(timezone)
                dest.writeInt(likeCount)
                dest.writeInt(top1LikeId)
                dest.writeInt(top2LikeId)
                dest.writeInt(userLikeId)
                dest.writeInt(commentCount)
                dest.writeLong(createdAt)
                dest.writeString(titleNullable)
                // Two editors are written as 1, 2 and then two parcelables. A null list writes
                // only 0, and an empty list writes 1, 0, so null and empty stay distinct.
                if(remoteEditors != null ) {
                        dest.writeInt(1)
                        dest.writeInt(remoteEditors.size)

                        remoteEditors.forEach { dest.writeParcelable(it, flags) }
                } else {
                        dest.writeInt(0)
                }
                dest.writeString(location)

                if(mediaContent != null) {
                        dest.writeInt(1)
                        dest.writeInt(mediaContent.size)
                        // writeParcelable records each element's class, so the reader can rebuild
                        // the actual EntryMediaContent subtype such as ImageContent.
                        mediaContent.forEach { dest.writeParcelable(it, flags) }
                } else {
                        dest.writeInt(0)
                }

                if(topReacted != null ) {
                        dest.writeInt(1)
                        dest.writeInt(topReacted.size)

                        topReacted.forEach { dest.writeParcelable(it, flags) }
                } else {
                        dest.writeInt(0)
                }
        }

        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so the
         * listing order below is the read order and must mirror writeToParcel.
         */
        class RemoteEntryCreator : Parcelable.Creator<RemoteEntry> {
                override fun createFromParcel(source: Parcel): RemoteEntry {
                        // In each list field, the first readInt is the presence flag and the
                        // readInt inside the range is the size. map then reads that many elements
                        // with RemoteEntry's class loader, and the !! throws if an element comes
                        // back null.
                        return RemoteEntry(
                                entryId = source.readInt(),
                                tripId = source.readInt(),
                                authorId = source.readInt(),
                                activityTypeId = source.readInt(),
                                visibility = source.readInt(),
                                bodyNullable = source.readString(),
                                lat = source.readDouble(),
                                lng = source.readDouble(),
                                createDate= source.readLong(),
                                syncDate = source.readLong(),
                                isDeleted = source.readInt() != 0,
                                timezone = source.readString()!!,
                                likeCount = source.readInt(),
                                top1LikeId = source.readInt(),
                                top2LikeId = source.readInt(),
                                userLikeId = source.readInt(),
                                commentCount = source.readInt(),
                                createdAt = source.readLong(),
                                titleNullable = source.readString(),
                                remoteEditors = if(source.readInt() != 0) {
                                        (0 until source.readInt()).map { source.readParcelable(RemoteEntry::class.java.classLoader)!! }
                                } else { null },
                                location = source.readString(),
                                mediaContent= if(source.readInt() != 0) {
                                        (0 until source.readInt()).map { source.readParcelable(RemoteEntry::class.java.classLoader)!! }
                                } else { null },
                                topReacted = if(source.readInt() != 0) {
                                        (0 until source.readInt()).map { source.readParcelable(RemoteEntry::class.java.classLoader)!! }
                                        } else { null }
                        )
                }

                /**
                 * Returns an array of nulls with the requested length, as the Parcelable.Creator
                 * contract expects.
                 */
                override fun newArray(size: Int): Array<out RemoteEntry?> {
                        return kotlin.arrayOfNulls(size)
                }

        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RemoteEntry> = RemoteEntryCreator()
        }
}
