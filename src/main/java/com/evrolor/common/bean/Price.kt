/*
 * Pairs an Int amount with a currency string and makes the pair Parcelable.
 */
package com.evrolor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class Price(val currency: String, val value: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // Reads in write order, currency then value; a null currency makes the !! throw.
            override fun createFromParcel(source: Parcel): Price = Price(source.readString()!!, source.readInt())
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
