/*
 * Stores one flight attached to a local entry at a given position, and embeds the flight's fields
 * as columns of the same row. Each row is identified by its entry and index together. The same row
 * can be copied under new keys or sent through a Parcel as two ints followed by the flight.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.Embedded
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.evrolor.talretor.beans.FlightContent
import kotlinx.parcelize.parcelableCreator

/**
 * The composite key permits many flights per entry but only one per index within that entry.
 */
@Entity(primaryKeys = ["localEntryId", "index"])
data class FlightContentEntity(
    override val localEntryId: Int,
    override val index: Int,
    @Embedded val flight: FlightContent
) : LocalEntryMediaContent, Parcelable {

    /**
     * Keeps the same flight and changes only the keys, for example to move it to another entry or
     * position.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent {
        return copy(localEntryId = localEntryId, index = index)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localEntryId)
        dest.writeInt(index)
        flight.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightContentEntity> = object : Parcelable.Creator<FlightContentEntity> {
            // Kotlin evaluates arguments left to right, so the first readInt gives localEntryId
            // and the second gives index. This matches the order used in writeToParcel.
            override fun createFromParcel(source: Parcel): FlightContentEntity {
                return FlightContentEntity(
                    source.readInt(),
                    source.readInt(),
                    parcelableCreator<FlightContent>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FlightContentEntity?>(size)
        }
    }
}
