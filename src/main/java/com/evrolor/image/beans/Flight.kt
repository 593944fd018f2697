/*
 * Holds a flight's origin and destination codes and names plus a color, and carries them across
 * Android Parcels.
 */
package com.evrolor.image.beans

import android.os.Parcel
import android.os.Parcelable

data class Flight(
    val fromCode: String,
    val fromName: String,
    val toCode: String,
    val toName: String,
    val color: Int,
) : Parcelable {

	/**
	 * Reads fields in the exact order writeToParcel writes them, and a null string fails on the !!
	 * assertion.
	 */
	constructor(parcel: Parcel) : this(
		fromCode = parcel.readString()!!,
		fromName = parcel.readString()!!,
		toCode = parcel.readString()!!,
		toName = parcel.readString()!!,
		color = parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(fromCode)
		parcel.writeString(fromName)
		parcel.writeString(toCode)
		parcel.writeString(toName)
		parcel.writeInt(color)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so the Parcelable framework can find it to rebuild Flight instances and
	 * arrays.
	 */
	companion object CREATOR : Parcelable.Creator<Flight> {
		override fun createFromParcel(parcel: Parcel): Flight {
			return Flight(parcel)
		}

		override fun newArray(size: Int): Array<Flight?> {
			return arrayOfNulls(size)
		}
	}
}
