/*
 * A Gson serializer and deserializer that stores an InstantFromMillisSince1970 as a JSON number of
 * milliseconds since 1970 and rebuilds the Instant from it.
 */
package com.evrolor.common.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant

class InstantFromMillisSince1970TypeAdapter : JsonDeserializer<InstantFromMillisSince1970>, JsonSerializer<InstantFromMillisSince1970> {

    override fun serialize(
        src: InstantFromMillisSince1970,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // toEpochMilli drops precision finer than a millisecond, so an Instant 1 second and 500000
        // nanoseconds after the epoch is written as 1000.
        return context.serialize(src.instant.toEpochMilli(), Long::class.java)
    }

    override fun deserialize(
        je: JsonElement,
        type: Type,
        jdc: JsonDeserializationContext
    ): InstantFromMillisSince1970 {
        val millisSince1970 = jdc.deserialize<Long>(je, Long::class.java)
        // For example, 1000 gives 1970-01-01T00:00:01Z.
        val instant = Instant.ofEpochMilli(millisSince1970)
        return InstantFromMillisSince1970(instant)
    }
}
