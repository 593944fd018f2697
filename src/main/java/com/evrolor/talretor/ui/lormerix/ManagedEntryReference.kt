/*
 * Carries one entry reference across a Parcel, together with its title, description, category,
 * secret flag, timestamp, optional location and content list, and compares by value over those
 * eight properties. writeToParcel and ParcelCreator must handle the fields in the same order,
 * because the parcel stores no field names. Since T is erased, unparceling always yields a
 * ManagedEntryReference<Parcelable>.
 */
package com.evrolor.talretor.ui.lormerix

import android.os.Parcel
import android.os.Parcelable

class ManagedEntryReference<T : Parcelable> constructor(
    val reference: T?,
    val title: String,
    val description: String,
    val category: Int,
    val isSecret: Boolean,
    val dateTime: Long,
    val location: LocationData?,
    val contents: List<T?>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagedEntryReference<*>> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<ManagedEntryReference<*>> {
        override fun createFromParcel(parcel: Parcel): ManagedEntryReference<*> {
            return ManagedEntryReference<Parcelable>(
                parcel.readParcelable<Parcelable?>(
                    ManagedEntryReference::class.java.getClassLoader()
                ),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else LocationData.CREATOR.createFromParcel(parcel),
                run {
                    // For contents [a, null], count is 2 and both slots are read back, with the
                    // null kept as an element.
                    val count = parcel.readInt()
                    ArrayList<Parcelable?>(count).apply {
                        repeat(count) {
                            add(
                                parcel.readParcelable<Parcelable?>(
                                    ManagedEntryReference::class.java.getClassLoader()
                                )
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ManagedEntryReference<*>?> {
            return arrayOfNulls<ManagedEntryReference<*>>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagedEntryReference<*>) return false

        // T is not checked, so references with different type arguments but equal fields count as
        // equal; contents compare element by element.
        return reference == other.reference &&
                title == other.title &&
                description == other.description &&
                category == other.category &&
                isSecret == other.isSecret &&
                dateTime == other.dateTime &&
                location == other.location &&
                contents == other.contents
    }

    override fun hashCode(): Int {
        // Uses the same eight properties as equals and multiplies by 31 at each step; a null
        // reference or location adds 0.
        var result = reference?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + category
        result = 31 * result + isSecret.hashCode()
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + contents.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reference, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(category)
        dest.writeInt(if (isSecret) 1 else 0)
        dest.writeLong(dateTime)
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        // The size comes first so the reader knows how many writeParcelable entries follow; each
        // entry records its class name and may be null.
        dest.writeInt(contents.size)
        for (content in contents) {
            dest.writeParcelable(content, flags)
        }
    }

    override fun toString(): String {
        return "ManagedEntryReference(reference=$reference, title=$title, description=$description, category=$category, isSecret=$isSecret, dateTime=$dateTime, location=$location, contents=$contents)"
    }
}
