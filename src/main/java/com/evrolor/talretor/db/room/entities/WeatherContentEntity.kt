/*
 * Stores a weather record of a local entry as a Room row keyed by entry id and position, with the
 * weather fields embedded. It parcels as the two ints followed by the weather's own parcel form.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.Embedded
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.evrolor.talretor.beans.WeatherContent

@Entity(primaryKeys = ["localEntryId", "index"])
data class WeatherContentEntity(
    override val localEntryId: Int,

    override val index: Int,
    @Embedded val weather: WeatherContent

) : LocalEntryMediaContent, Parcelable {
    /**
     * Unlike the video entity there is no in-memory state, so copy alone yields a full clone at
     * the new position.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent =
        this.copy(localEntryId = localEntryId, index = index)

    companion object CREATOR : Parcelable.Creator<WeatherContentEntity> {
        override fun createFromParcel(parcel: Parcel): WeatherContentEntity {
            // The read order mirrors writeToParcel: entry id, index, then weather.
            return WeatherContentEntity(
                parcel.readInt(),
                parcel.readInt(),
                WeatherContent.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WeatherContentEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localEntryId)
        dest.writeInt(index)
        this.weather.writeToParcel(dest, flags)
    }
}
