/*
 * Converts ImageOperation values to and from JSON, using an "id" field to choose the type. On
 * read, an object whose id is "affineTransform" is built as AffineTransform by the Gson context.
 * Any other id is stored untouched as raw JSON text in Unknown. On write, AffineTransform gets its
 * id added back, and Unknown is parsed back from its stored text, so unrecognised operations keep
 * their content through a round trip.
 */
package com.evrolor.print.beans

import com.google.gson.JsonParseException
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ImageOperationTypeAdapter : JsonSerializer<ImageOperation>, JsonDeserializer<ImageOperation> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ImageOperation {
        val jsonObject = json.asJsonObject
        // An object with no id field fails the parse, but an unrecognised id is not an error.
        return when (jsonObject["id"]?.asString ?: throw JsonParseException("Couldn't find id field")) {
            "affineTransform" -> context.deserialize<ImageOperation.AffineTransform>(
                jsonObject,
                ImageOperation.AffineTransform::class.java
            )
            else -> ImageOperation.Unknown(Gson().toJson(jsonObject))
        }
    }

    override fun serialize(src: ImageOperation, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // This when is an expression with no else branch, so the compiler requires these two
        // branches to cover every ImageOperation subtype, and a new subtype needs a branch here.
        return when (src) {
            is ImageOperation.AffineTransform -> context.serialize(
                src,
                ImageOperation.AffineTransform::class.java
            )
                .asJsonObject
                .apply { addProperty("id", "affineTransform") }
            is ImageOperation.Unknown -> Gson().fromJson(src.json, JsonObject::class.java)
        }

    }
}
