package com.evrolor.talretor.ui.timeline.entities

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.talretor.beans.EntryItem

class SuggestionEntry(val images: ArrayList<Parcelable>,
                      var isSaving: Boolean) : EntryItem, Parcelable {
    override val body: String
        get() = ""
    override val commentCount: Int
        get() = 0
    override val createDate: Long
        get() = 0L
    override val createdAt: Long
        get() = 0L
    /**
     * Throws rather than returning empty, so this row must never be asked for editors or
     * reactions.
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

    /**
     * Check if other entity is equal to another.
     * Avoid checking whole data but check representational information only.
     *
     * @param other other entity to compare.
     *
     * @return true if equal. false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Only images are compared; isSaving is ignored, so toggling the saving state does not
        // make the row unequal.
        return if (other is SuggestionEntry) images == other.images
        else false
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so the creator knows how many parcelables to read before the
        // isSaving flag.
        dest.writeInt(images.size)
        images.forEach { dest.writeParcelable(it, flags) }
        // Booleans are stored as an int, 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isSaving) 1
               else 0)
    }

    override fun toString(): String {
        return "SuggestionEntry(images=$images, isSaving=$isSaving)"
    }

    /**
     * Companion reference with the creator
     */
    companion object {
        /**
         * JvmField makes CREATOR a static field, as the Parcelable mechanism expects.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<SuggestionEntry> = SuggestionEntryCreator()
    }

    class SuggestionEntryCreator : Parcelable.Creator<SuggestionEntry> {
        /**
         * Create a [SuggestionEntry] instance from a parcel.
         *
         * @param parcel the parcel to extract data from.
         *
         * @return a new instance of [SuggestionEntry].
         */
        override fun createFromParcel(parcel: Parcel): SuggestionEntry {
            // Must read in write order: count, then that many parcelables, then the flag. A count
            // of 0 yields an empty list.
            val total = parcel.readInt()
            val images = ArrayList<Parcelable?>(total)
            (0 until total).forEach {
                // The class loader of SuggestionEntry is passed so custom Parcelable image types
                // can be resolved.
                images.add(parcel.readParcelable<Parcelable>(SuggestionEntry::class.java.classLoader))
            }
            // Items are kept exactly as read from the parcel.
            @Suppress("UNCHECKED_CAST")
            return SuggestionEntry(images as ArrayList<Parcelable>,
                    parcel.readInt() != 0)
        }

        /**
         * Create an array of empty [SuggestionEntry] elements.
         *
         * @param size the size of the array.
         *
         * @return an array with a certain size of null.
         */
        override fun newArray(size: Int): Array<SuggestionEntry?> {
            return arrayOfNulls(size)
        }
    }
}
