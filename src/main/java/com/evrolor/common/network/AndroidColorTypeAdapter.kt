/*
 * Gson serializer and deserializer for AndroidColor that carries the color as a plain JSON
 * integer, delegating the number handling to the context's Int conversion.
 */
package com.evrolor.common.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AndroidColorTypeAdapter : JsonDeserializer<AndroidColor>, JsonSerializer<AndroidColor> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AndroidColor {
        // The !! throws if the element deserializes to null, for example a JSON null.
        return context.deserialize<Int>(json, Int::class.java)!!.asOpaque()
    }

    override fun serialize(src: AndroidColor, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.removeAlpha())
    }

    /**
     * Colors are read as fully opaque and written back without their alpha channel.
     */
    private fun Int.asOpaque(): AndroidColor = AndroidColor((this.toUInt() or 0xff000000U.toInt().toUInt()).toInt())
    /**
     * Example: 0x80FF0000 is written as 0x00FF0000 (16711680); reading 16711680 back ORs in
     * 0xFF000000 and gives 0xFFFF0000.
     */
    private fun AndroidColor.removeAlpha(): Int = (this.value.toUInt() and 0x00ffffffU.toInt().toUInt()).toInt()
}
