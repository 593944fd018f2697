/*
 * Wraps a packed color int so it can travel in a Parcel; writeToParcel writes the single int and
 * Creator reads it back in the same order, so the two must stay matched.
 */
package com.evrolor.common.network

import android.os.Parcel
import android.os.Parcelable

class AndroidColor(val value: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AndroidColor> {
        override fun createFromParcel(parcel: Parcel): AndroidColor = AndroidColor(parcel.readInt())

        override fun newArray(size: Int): Array<AndroidColor?> = arrayOfNulls<AndroidColor>(size)
    }

    companion object {
        /**
         * Android looks up this static field by the name CREATOR when it rebuilds an AndroidColor
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidColor> = Creator()
    }
}
