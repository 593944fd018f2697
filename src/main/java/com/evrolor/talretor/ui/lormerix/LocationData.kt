/*
 * Bundles a coordinate pair with an optional place name and makes it Parcelable by writing lat,
 * lng and then name. LocationDataCreator rebuilds it by reading them back in that same order.
 */
package com.evrolor.talretor.ui.lormerix

import android.os.Parcel
import android.os.Parcelable

data class LocationData(
    val lat: Double,
    val lng: Double,
    val name: String?
):Parcelable {

    object LocationDataCreator : Parcelable.Creator<LocationData> {
        override fun createFromParcel(source: Parcel): LocationData {
            // The two readDouble calls run in argument order, so the first one becomes lat and the
            // second becomes lng, matching how they were written.
            return LocationData(
                source.readDouble(),
                source.readDouble(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationData> = LocationDataCreator
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(name)
    }

}
