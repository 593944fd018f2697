/*
 * Holds an order's shipping address, lets Android pass it between components inside a Parcel, and
 * builds a one-line summary of it. writeToParcel writes the fields in a fixed order, and
 * AddressCreator reads them back in that same order, so the two must change together. Gson fills
 * lastName from the JSON key recipientName.
 */
package com.evrolor.print.beans.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(val orderId:Int,
                   val firstName: String,
                   @SerializedName("recipientName")
                   val lastName: String,
                   val company: String,
                   val phone: String,
                   val address1: String,
                   val address2: String,
                   val city: String,
                   val region: String,
                   val postalCode: String,
                   val countryCode: String,
                   val formattedAddress: List<String>): Parcelable {

    /**
     * Fields go out in constructor order, and createFromParcel must read them in exactly this
     * order; a mismatch shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(company)
        dest.writeString(phone)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(postalCode)
        dest.writeString(countryCode)
        dest.writeStringList(formattedAddress)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Each string is forced non-null with !!, so a parcel holding a null string throws a
            // NullPointerException here.
            return Address(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!)

        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    /**
     * Empty parts are dropped and the rest are joined with " | ". For example, firstName "Ann",
     * lastName "Lee", city "Oslo" and all others empty gives "Ann | Lee | Oslo". Region and
     * formattedAddress are not included.
     */
    val backOfficeFormatted:String
            get() = listOf(firstName, lastName, company, address1, address2, postalCode, phone, city, countryCode).filter { it.isNotEmpty() }.joinToString(" | ")
}
