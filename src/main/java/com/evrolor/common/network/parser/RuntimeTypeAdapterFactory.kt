/*
 * Lets Gson handle a base type whose JSON objects name their concrete subtype by a label. Subtypes
 * are registered first. When Gson asks for the base type, create builds one delegate adapter per
 * registered subtype. The returned adapter picks the delegate by the label on reading and by the
 * value's class on writing, adding or keeping the label field in the JSON tree in between.
 */
package com.evrolor.common.network.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the subtypes of [baseType] by a label in the JSON object's [typeFieldName]
 * field: each registered subtype has its own label. With [maintainType] the field stays in the
 * object on reading, and writing leaves it to the subtype's own fields.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
) : TypeAdapterFactory {

    /**
     * The two maps are inverses of each other; the check in registerSubtype keeps each side one to
     * one.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(type !in subtypeToLabel && label !in labelToSubtype) { "Types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled, so a subtype asked for directly gets Gson's other
        // adapters. getDelegateAdapter(this, ...) skips this factory, so the delegates do not
        // recurse into it. Subtypes registered after this call are not in the returned adapter.
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val labelToDelegate = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val subtypeToDelegate = subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = elementAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                val jsonObject = element.asJsonObject
                // With typeFieldName "type" and Car registered as "car", {"type":"car","wheels":4}
                // picks the Car delegate, which then sees {"wheels":4} unless maintainType keeps
                // the field.
                val label = (if (maintainType) jsonObject.get(typeFieldName) else jsonObject.remove(typeFieldName))?.asString
                    ?: throw JsonParseException("No $typeFieldName field in $baseType")
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("No subtype of $baseType named $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(jsonObject) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The lookup matches the exact class, so a subclass of a registered subtype is not
                // found.
                val subtype = value.javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[subtype] as TypeAdapter<R>?
                    ?: throw JsonParseException("${subtype.name} is not registered")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (!maintainType) jsonObject.addProperty(typeFieldName, subtypeToLabel[subtype])
                elementAdapter.write(out, jsonObject)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean) =
            RuntimeTypeAdapterFactory<T>(baseType, typeFieldName, maintainType)
    }
}
