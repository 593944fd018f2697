/*
 * Rebuilds an Address by reading the parcel's values in the order Address.writeToParcel wrote
 * them.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

class AddressCreator : Parcelable.Creator<Address> {
    /**
     * Each !! throws NullPointerException if that string or the list was written as null.
     */
    override fun createFromParcel(source: Parcel): Address = Address(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.createStringArrayList()!!
    )

    override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
}
