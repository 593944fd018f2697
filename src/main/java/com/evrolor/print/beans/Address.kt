/*
 * Holds an order's mailing address and passes it between Android components as a Parcelable, with
 * AddressCreator rebuilding it from what writeToParcel writes.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    val orderId: Int,
    val firstName: String,
    @SerializedName("recipientName") val lastName: String,
    val company: String,
    val phone: String,
    val address1: String,
    val address2: String,
    val city: String,
    val region: String,
    val postalCode: String,
    val countryCode: String,
    val formattedAddress: List<String>
) : Parcelable {
    /**
     * Joins only the non-empty fields with " | " in this fixed order, which leaves out region and
     * puts postalCode before phone; for example firstName "Ann", lastName "Lee" and city "Oslo",
     * with every other field empty, give "Ann | Lee | Oslo".
     */
    val backOfficeFormatted: String
        get() = listOf(
            firstName,
            lastName,
            company,
            address1,
            address2,
            postalCode,
            phone,
            city,
            countryCode
        )
            .filter { it.isNotEmpty() }
            .joinToString(" | ")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in AddressCreator.createFromParcel, because
        // the parcel holds values by position, not by name.
        parcel.run {
            writeInt(orderId)
            writeString(firstName)
            writeString(lastName)
            writeString(company)
            writeString(phone)
            writeString(address1)
            writeString(address2)
            writeString(city)
            writeString(region)
            writeString(postalCode)
            writeString(countryCode)
            writeStringList(formattedAddress)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
}
