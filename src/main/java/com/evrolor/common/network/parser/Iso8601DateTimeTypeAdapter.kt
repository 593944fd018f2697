/*
 * Converts a Joda DateTime to and from ISO 8601 text that carries a UTC offset. It uses one shared
 * formatter, which DateTimeTypeAdapter also reuses.
 */
package com.evrolor.common.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

class Iso8601DateTimeTypeAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val element = when (src) {
            null -> JsonNull.INSTANCE
            else -> JsonPrimitive(DATE_TIME_WITH_OFFSET_FORMATTER.print(src))
        }
        return element
    }

    override fun deserialize(
        je: JsonElement,
        type: Type,
        jdc: JsonDeserializationContext
    ): DateTime? {
        // An empty string reads as null. Any other text that is not full ISO 8601 makes
        // parseDateTime throw IllegalArgumentException, and nothing here catches it.
        return when (je.asString.isEmpty()) {
            true -> null
            false -> DATE_TIME_WITH_OFFSET_FORMATTER.parseDateTime(je.asString)
        }
    }

    companion object {
        /**
         * withOffsetParsed gives the parsed DateTime the zone of the offset found in the text, so
         * text ending in +02:00 stays at +02:00 and is not moved to the default zone.
         */
        internal val DATE_TIME_WITH_OFFSET_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime().withOffsetParsed()
    }
}
