package com.evrolor.image.interfaces

import java.lang.reflect.Type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// Chooses the concrete displayable from the name of the requested type
class RemoteImageDisplayableTypeAdapter : JsonDeserializer<RemoteImageDisplayable>, JsonSerializer<RemoteImageDisplayable> {

    /**
     * The type's string form decides the class, so renaming a class changes which branch matches.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RemoteImageDisplayable {
        val input: String? = context.deserialize(json, String::class.java)
        return when {
            // For the exact base type, input that parses as a URL becomes Prismic; anything else
            // is treated as a Talretor GUID without transparency.
            typeOfT == RemoteImageDisplayable::class.java ->
                if (input!!.toHttpUrlOrNull() != null)
                    PrismicImageDisplayable(input)
                else
                    TalretorImageDisplayable(input, false)

            typeOfT.toString().contains("Prismic") ->
                PrismicImageDisplayable(input!!)

            // Checked before the "Talretor" branch because the transparent type's name also contains
            // "Talretor".
            typeOfT.toString().contains("Transparent") ->
                TransparentTalretorImageDisplayable(guid = input!!)

            typeOfT.toString().contains("Talretor") ->
                TalretorImageDisplayable(input!!, false)

            else -> throw IllegalArgumentException("the type $typeOfT doesn't match any RemoteImageDisplayable")
        }
    }

    /**
     * Serialization always throws; these types are only ever read from JSON.
     */
    override fun serialize(
        src: RemoteImageDisplayable,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = error("can't serialize a RemoteImageDisplayable")
}
