/*
 * Carries a postal address for Gson; lastName is written and read under the JSON key
 * "recipientName", and optional fields default to null or empty.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AddressRequest(
    val firstName: String,
    @SerializedName("recipientName")
    val lastName: String,
    val company: String? = null,
    val phone: String? = null,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val region: String? = null,
    val postalCode: String,
    val countryCode: String,
    val force: Boolean = false,
    val formattedAddress: List<String> = ArrayList()
)
