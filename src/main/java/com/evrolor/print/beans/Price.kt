/*
 * Carries a currency string and an integer value as a Parcelable, with PriceCreator as its
 * CREATOR.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val currency: String,
    val value: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // PriceCreator reads these back in this same order.
        parcel.run {
            writeString(currency)
            writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
    }
}
