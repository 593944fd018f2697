package com.evrolor.talretor.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * The weather of an entry: temperature, the weather id its icon is chosen by, a description and
 * the place it was taken for.
 */
data class WeatherContent(
    val temperature: Int,
    val weatherId: Int,
    val description: String?,
    val location: String
) : EntryMediaContent {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(temperature)
        dest.writeInt(weatherId)
        dest.writeString(description)
        dest.writeString(location)
    }

    companion object CREATOR : Parcelable.Creator<WeatherContent> {
        override fun createFromParcel(parcel: Parcel): WeatherContent {
            // Same order as writeToParcel.
            return WeatherContent(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WeatherContent?> = arrayOfNulls(size)
    }
}
