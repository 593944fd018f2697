package com.evrolor.common.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Joda DateTime for the Retrofit clients of the app's own servers. A date arrives either as epoch
 * milliseconds (a JSON number) or as ISO 8601 text with offset; it is written as ISO 8601 text.
 */
class DateTimeTypeAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return when (src) {
            null -> JsonNull.INSTANCE
            else -> JsonPrimitive(Iso8601DateTimeTypeAdapter.DATE_TIME_WITH_OFFSET_FORMATTER.print(src))
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
        if (json.isJsonNull) return null
        val primitive = json.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            ?: throw JsonParseException("A date must be a number or a string: $json")
        return when {
            primitive.isNumber -> DateTime(primitive.asLong)
            // An empty string gives null, as in Iso8601DateTimeTypeAdapter.
            primitive.asString.isEmpty() -> null
            else -> try {
                Iso8601DateTimeTypeAdapter.DATE_TIME_WITH_OFFSET_FORMATTER.parseDateTime(primitive.asString)
            } catch (e: IllegalArgumentException) {
                throw JsonParseException("Not an ISO 8601 date: ${primitive.asString}", e)
            }
        }
    }
}
