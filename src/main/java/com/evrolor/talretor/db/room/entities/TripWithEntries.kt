/*
 * Pairs a TripEntity with its EntryEntity rows so the pair can be passed as a Parcelable.
 * writeToParcel writes the trip, then the entry count and each entry. TripWithEntriesParcelCreator
 * reads them back in the same order, so both must change together.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable

data class TripWithEntries(
    val trip: TripEntity,
    val entries: List<EntryEntity>
) : Parcelable {

    //region Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        trip.writeToParcel(dest, flags)

        dest.writeInt(entries.size)
        for (author in entries) {
            author.writeToParcel(dest, flags)
        }
    }

    class TripWithEntriesParcelCreator : Parcelable.Creator<TripWithEntries> {
        override fun createFromParcel(parcel: Parcel): TripWithEntries {
            val trip = TripEntity.CREATOR.createFromParcel(parcel)

            val entries = ArrayList<EntryEntity>()
            // The count read here tells how many entries follow; a count of 0 yields an empty
            // list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                entries.add(EntryEntity.CREATOR.createFromParcel(parcel))
            }

            return TripWithEntries(trip, entries)
        }

        override fun newArray(size: Int): Array<TripWithEntries?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripWithEntries> =
            TripWithEntriesParcelCreator()
    }
    //endregion
}
