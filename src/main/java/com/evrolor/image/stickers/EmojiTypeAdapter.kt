/*
 * Lets Gson store an Emoji as a bare JSON string rather than an object. serialize writes only the
 * emoji's text, and deserialize reads a string back into a new Emoji.
 */
package com.evrolor.image.stickers

import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

class EmojiTypeAdapter : JsonDeserializer<Emoji>, JsonSerializer<Emoji> {

    override fun deserialize(je: JsonElement, type: Type, jdc: JsonDeserializationContext): Emoji {
        // Deserializing through the context means Gson's own String handling reads the element.
        val text: String? = jdc.deserialize(je, String::class.java)
        return Emoji(text!!)
    }

    override fun serialize(src: Emoji, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Writes the text through the context, so the output is a JSON string primitive.
        return context.serialize(src.text, String::class.java)
    }
}
