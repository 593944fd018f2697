/*
 * Rebuilds a Price by reading currency and then value, the same order Price.writeToParcel uses.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

class PriceCreator : Parcelable.Creator<Price> {
    /**
     * A null currency makes !! throw.
     */
    override fun createFromParcel(parcel: Parcel): Price = Price(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
}
