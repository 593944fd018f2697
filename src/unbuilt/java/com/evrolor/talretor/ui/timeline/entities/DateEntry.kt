package com.evrolor.talretor.ui.timeline.entities

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.talretor.beans.EntryItem

/**
 * Timeline row that only carries a date heading; every EntryItem property returns a fixed
 * placeholder, and editors or topReacted throw if read.
 */
class DateEntry(val dateLabel: String, val timezoneLabel: String?) : EntryItem,
                             Parcelable{
    override val body: String
        get() = ""
    override val commentCount: Int
        get() = 0
    override val createDate: Long
        get() = 0L
    override val createdAt: Long
        get() = 0L
    /**
     * Throws instead of returning an empty list, so callers must not read this on a date row.
     */
    override val editors: List<Nothing>
        get() = throw UnsupportedOperationException("not implemented")
    override val entryId: Int
        get() = 0
    override val lat: Double
        get() = 0.0
    override val likeCount: Int
        get() = 0
    override val location: String
        get() = ""
    override val lng: Double
        get() = 0.0
    override val syncDate: Long
        get() = 0L
    override val timezone: String
        get() = ""
    override val title: String
        get() = ""
    override val top1LikeId: Int
        get() = 0
    override val top2LikeId: Int
        get() = 0
    override val topReacted: List<Nothing>
        get() = throw UnsupportedOperationException("not implemented")
    override val tripId: Int
        get() = 0
    override val activityTypeId: Int
        get() = 0
    override val authorId: Int
        get() = 0
    override val userLikeId: Int
        get() = 0
    override val visibility: Int
        get() = 0
    override val isDeleted: Boolean
        get() = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Save the element in the parcel.
     *
     * @param dest the parcel to save to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order; createFromParcel must read them back in the
        // same order, so reordering either side swaps the labels.
        dest.writeString(dateLabel)
        // May be null; the creator reads it back without a null check, while dateLabel is forced
        // non-null with !!.
        dest.writeString(timezoneLabel)
    }

/**
 * Equality and hashCode use only the two labels, so two headings with the same date and timezone
 * count as the same row.
 */
override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateEntry) return false

    if (dateLabel != other.dateLabel) return false
    if (timezoneLabel != other.timezoneLabel) return false

    return true
}

override fun hashCode(): Int {
    var result = dateLabel.hashCode()
    // A null timezoneLabel adds 0, keeping hashCode consistent with equals, which treats two nulls
    // as equal.
    result = 31 * result + (timezoneLabel?.hashCode() ?: 0)
    return result
}

override fun toString(): String {
    return "DateEntry(dateLabel=$dateLabel, timezoneLabel=$timezoneLabel)"
}

    /**
     * Companion reference with the creator
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<DateEntry> = DateEntryCreator()
    }

    class DateEntryCreator : Parcelable.Creator<DateEntry> {
        /**
         * Create a [DateEntry] instance from a parcel.
         *
         * @param parcel the parcel to extract data from.
         *
         * @return a new instance of [DateEntry].
         */
        override fun createFromParcel(parcel: Parcel): DateEntry = DateEntry(parcel.readString()!!,
                                                                             parcel.readString())

        /**
         * Create an array of empty elements.
         *
         * @param size the size of the array.
         *
         * @return an array with a certain size of null.
         */
        override fun newArray(size: Int): Array<DateEntry?> {
            return arrayOfNulls(size)
        }
    }
}
