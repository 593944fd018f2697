/*
 * A Gson serializer and deserializer that writes a DateTimeMillis as a JSON number of epoch
 * milliseconds and reads that number back into a Joda DateTime.
 */
package com.evrolor.common.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

class MillisecondsUnixDateTimeTypeAdapter : JsonDeserializer<DateTimeMillis>, JsonSerializer<DateTimeMillis> {

    override fun serialize(src: DateTimeMillis, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.dateTime.millis)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DateTimeMillis {
        val millis = context.deserialize<Long>(json, Long::class.java).toLong()
        // DateTime(millis) uses the default time zone, so the instant is kept but its zone comes
        // from the device.
        val dateTime = DateTime(millis)
        return DateTimeMillis(dateTime)
    }
}
