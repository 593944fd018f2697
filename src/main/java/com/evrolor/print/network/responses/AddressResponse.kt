/*
 * Reports whether an address is valid and lists the fields flagged as invalid, each as an
 * InvalidAddress constant.
 */
package com.evrolor.print.network.responses

import com.google.gson.annotations.SerializedName

class AddressResponse(
        val isValid: Boolean,
        val invalidFields: List<InvalidAddress>) {

    /**
     * Each constant's SerializedName equals its value, so Gson maps that JSON string to the
     * constant and value gives the same text back.
     */
    enum class InvalidAddress(val value: String) {
        @SerializedName("recipient_name")
        RECIPIENT_NAME("recipient_name"),

        @SerializedName("address1")
        ADDRESS1("address1"),

        @SerializedName("country_code")
        COUNTRY_CODE("country_code"),

        @SerializedName("postal_code")
        POSTAL_CODE("postal_code"),

        @SerializedName("city")
        CITY("city")
    }
}
