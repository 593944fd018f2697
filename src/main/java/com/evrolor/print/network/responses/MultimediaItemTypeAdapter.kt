/*
 * Gson deserializer that picks the MultimediaItem subtype from the "mediaItemType" field, either
 * "image" or "video", and lets the Gson context bind the rest of the object to that class.
 */
package com.evrolor.print.network.responses

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class MultimediaItemTypeAdapter : JsonDeserializer<ContentBlock.MultimediaItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ContentBlock.MultimediaItem {
        val jsonObject = json.asJsonObject
        val type =
            jsonObject["mediaItemType"]?.asString
                ?: throw JsonParseException("Couldn't find type field")

        // Matching is exact and case-sensitive, so "Image" or any other value aborts the parse
        // with JsonParseException.
        val clazz =
            when (type) {
                "image" -> ContentBlock.MultimediaItem.Image::class.java
                "video" -> ContentBlock.MultimediaItem.Video::class.java
                else -> throw JsonParseException("Found unknown type $type")
            }
        return context.deserialize(jsonObject, clazz)
    }
}
