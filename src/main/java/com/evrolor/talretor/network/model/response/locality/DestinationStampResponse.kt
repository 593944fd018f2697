/*
 * Holds a locality stamp record made of an int id and two optional GUID strings. It moves the
 * record across Android Parcels by writing and reading the three fields in one fixed order.
 */
package com.evrolor.talretor.network.model.response.locality

import android.os.Parcel
import android.os.Parcelable

data class DestinationStampResponse(
        val id: Int = 0,
        val stampGuid: String? = null,
        val coverGuid: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so changing only one of the
     * two orders would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(stampGuid)
        parcel.writeString(coverGuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DestinationStampResponse> {
        override fun createFromParcel(parcel: Parcel): DestinationStampResponse {
            return DestinationStampResponse(parcel)
        }

        override fun newArray(size: Int): Array<DestinationStampResponse?> {
            return arrayOfNulls(size)
        }
    }
}
