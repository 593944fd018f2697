/*
 * Converts Element subtypes to and from JSON with Gson, tagging each object with an integer
 * elementType so the concrete subtype can be picked again on read. serialize matches the runtime
 * subtype, lets the context write it as that concrete class through serializeAs, and adds the tag.
 * deserialize reads the tag and asks the context to build the matching class. Both directions must
 * share the same code table, and codes with no class fall back to UnknownElement.
 */
package com.evrolor.image.beans

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

// This adapter wraps the elements so we can add a type to tell them apart during deserialization.
class ElementTypeAdapter : JsonSerializer<Element>, JsonDeserializer<Element> {
	/**
	 * Throws if the context yields anything other than a JSON object, since the tag is added as a
	 * property of that object.
	 */
	private fun serializeAs(
		context: JsonSerializationContext,
		element: Element,
		type: Type,
		elementType: Int
	): JsonObject {
		val jsonObject = context.serialize(element, type).asJsonObject
		jsonObject.addProperty("elementType", elementType)

		return jsonObject
	}

	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): Element {
		val jsonObject = json.asJsonObject
		// A missing tag is a parse error, and a tag that cannot be read as an int fails in asInt.
		val elementTypeJson = jsonObject.get("elementType") ?: throw JsonParseException("Couldn't find elementType field")

		@Suppress("RemoveExplicitTypeArguments")
		val elementClass = when (elementTypeJson.asInt) {
			1 -> Element.ImageElement::class.java
			2 -> Element.TextElement::class.java
			3 -> Element.MapElement::class.java
			4 -> Element.DateElement::class.java
			5 -> Element.StickerElement::class.java
			6 -> Element.WeatherElement::class.java
			7 -> Element.FlightElement::class.java
			11 -> Element.TitleElement::class.java
			13 -> Element.MonthElement::class.java
			14 -> Element.YearInReviewElement::class.java
			15 -> Element.ForegroundGraphicElement::class.java
			else -> Element.UnknownElement::class.java
		}
		// The elementType property stays in the object handed to the context.
		return context.deserialize<Element>(jsonObject, elementClass)
	}

	override fun serialize(
		src: Element,
		typeOfSrc: Type,
		context: JsonSerializationContext
	): JsonElement {
		// With no else branch, this when compiles only while it covers every Element subtype. A
		// new subtype therefore needs a branch here and a code in deserialize. An UnknownElement
		// is written back as its stored object, with no tag added.
		val result = when (src) {
			is Element.ImageElement -> serializeAs(context, src, Element.ImageElement::class.java, 1)
			is Element.TextElement -> serializeAs(context, src, Element.TextElement::class.java, 2)
			is Element.MapElement -> serializeAs(context, src, Element.MapElement::class.java, 3)
			is Element.DateElement -> serializeAs(context, src, Element.DateElement::class.java, 4)
			is Element.StickerElement -> serializeAs(context, src, Element.StickerElement::class.java, 5)
			is Element.WeatherElement -> serializeAs(context, src, Element.WeatherElement::class.java, 6)
			is Element.FlightElement -> serializeAs(context, src, Element.FlightElement::class.java, 7)
			is Element.TitleElement -> serializeAs(context, src, Element.TitleElement::class.java, 11)
			is Element.MonthElement -> serializeAs(context, src, Element.MonthElement::class.java, 13)
			is Element.YearInReviewElement -> serializeAs(context, src, Element.YearInReviewElement::class.java, 14)
			is Element.ForegroundGraphicElement -> serializeAs(context, src, Element.ForegroundGraphicElement::class.java, 15)
			is Element.UnknownElement -> src.jsonObject
		}
		return result
	}
}
