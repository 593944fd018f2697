/*
 * Gson deserializer for Adyen's `PaymentMethodsApiResponse`. It accepts only a JSON object that
 * has a "paymentType" key. It then passes the data to the Adyen SDK's own `SERIALIZER`, which
 * reads it through org.json.
 */
package com.evrolor.print.network.parser

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import org.json.JSONObject
import java.lang.reflect.Type

class AdyenTypeAdapter : JsonDeserializer<PaymentMethodsApiResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentMethodsApiResponse {
        // Gson's `asJsonObject` throws `IllegalStateException` when the element is not an object.
        val jobject = json.asJsonObject
        val elType = jobject.get("paymentType")
        if (elType != null) {
            return PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(json.asString))
        } else {
            // A missing key ends Gson parsing with this exception.
            throw JsonParseException("Couldn't find elementType field")
        }

    }
}
