/*
 * Unwraps a JSON envelope for Gson. deserialize reads the DATA member of the incoming object and
 * passes it back to the context, to be parsed as the class named by the requested type.
 * getObjectClass turns a class name into a Class and reports a failed lookup as Gson's
 * JsonParseException. getType builds a one-argument ParameterizedType from a raw class and its
 * single type argument, with no owner type.
 */
package com.evrolor.common.network.parser

import com.google.gson.JsonParseException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class UserProfileTypeAdapter<T> : JsonDeserializer<T> {

    companion object {
        private const val DATA = "DATA"
        private const val CLASSNAME = "CLASSNAME"
    }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): T {
        val jsonObject = jsonElement.asJsonObject
        // The requested type must be a plain Class. A parameterized type fails this cast with a
        // ClassCastException.
        val className = (type as Class<*>).name
        val objClass = getObjectClass(className)
        return jsonDeserializationContext.deserialize(jsonObject.get(DATA), objClass)
    }

    fun getObjectClass(className: String): Class<*> {
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e.message)
        }
    }

    fun getType(rawClass: Class<*>, parameter: Class<*>): Type {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf<Type>(parameter)
            }

            override fun getRawType(): Type {
                return rawClass
            }

            override fun getOwnerType(): Type? {
               return null
            }
        }
    }
}
