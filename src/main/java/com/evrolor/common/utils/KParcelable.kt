/*
 * Parcelable base that fixes describeContents to 0, so implementers supply only writeToParcel.
 */
package com.evrolor.common.utils

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int)
}
