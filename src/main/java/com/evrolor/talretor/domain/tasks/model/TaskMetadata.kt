/*
 * Holds optional task details: a key, friend and entry ids, an event time range and a coordinate.
 * Each nullable number is parcelled as an int flag followed by the value only when one is present,
 * and createFromParcel reads back the same sequence, so every field keeps its null state.
 */
package com.evrolor.talretor.domain.tasks.model

import android.os.Parcel
import android.os.Parcelable

data class TaskMetadata(
    val key: String? = null,
    val friendId: Int? = null,
    val entryId: Int? = null,
    val eventStartTime: Long? = null,
    val eventEndTime: Long? = null,
    val lat: Float? = null,
    val lng: Float? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TaskMetadata> {
        override fun createFromParcel(parcel: Parcel): TaskMetadata {
            // Argument order must match the write order in writeToParcel. Each flag is read first,
            // and on 0 no value is read because none was written. Example: with key "a", friendId
            // null and entryId 7, the parcel begins "a", 0, 1, 7, which reads back as null then 7.
            return TaskMetadata(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<TaskMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString handles null itself, so key needs no flag.
        dest.writeString(this.key)
        // A missing flag or an extra value here would shift every later read in createFromParcel.
        if (this.friendId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(friendId)
        }
        if (this.entryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(entryId)
        }

        if (this.eventStartTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventStartTime)
        }

        if (this.eventEndTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventEndTime)
        }

        if (this.lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(lat)
        }

        if (this.lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(lng)
        }
    }

}
