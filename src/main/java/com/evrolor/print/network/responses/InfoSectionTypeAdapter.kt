/*
 * Gson deserializer that turns a JSON object into one concrete ContentBlock subtype, chosen by its
 * "type" string. It reads only that discriminator and maps it to a subclass. It then hands the
 * untouched object back to the Gson context, which binds the subclass's fields. An absent or
 * unmapped type fails the whole parse with JsonParseException.
 */
package com.evrolor.print.network.responses

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class InfoSectionTypeAdapter : JsonDeserializer<ContentBlock> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ContentBlock {
        val jsonObject = json.asJsonObject
        // Only an absent key reaches the elvis throw; a present value that is not a string fails
        // inside asString instead.
        val type = jsonObject["type"]?.asString ?: throw JsonParseException("Couldn't find type field")

        val clazz =
            when (type) {
                "caption" -> ContentBlock.Caption::class.java
                "headline" -> ContentBlock.Headline::class.java
                "body" -> ContentBlock.Body::class.java
                "html_box" -> ContentBlock.HTML::class.java
                "info_card" -> ContentBlock.InfoCard::class.java
                "product_card_carousel" -> ContentBlock.ProductCardCarousel::class.java
                "image_carousel" -> ContentBlock.ImageCarousel::class.java
                "multimedia_carousel" -> ContentBlock.MultimediaCarousel::class.java
                "info_item" -> ContentBlock.InfoItem::class.java
                "rating" -> ContentBlock.Rating::class.java
                "rating_card_carousel" -> ContentBlock.RatingCardCarousel::class.java
                "feature_card_carousel" -> ContentBlock.FeatureCardCarousel::class.java
                else -> throw JsonParseException("Found unknown type $type")
            }
        // For example, {"type":"rating",...} is re-read as ContentBlock.Rating, with all of its
        // original fields still in place.
        return context.deserialize(jsonObject, clazz)
    }
}
