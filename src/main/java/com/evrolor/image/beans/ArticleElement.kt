/*
 * Wraps the items an article can hold, either picture-backed (Image, Video) or proto-backed (text,
 * weather, sticker, flight elements), behind one serializable sealed type. Shared getters branch
 * on the subtype to give a common creation time and an optional picture. Image and Video override
 * equality and hashing so that they compare by their picture rather than by every field. The
 * companion factory turns a raw Element into a wrapper, and returns null for element kinds that
 * have no wrapper here.
 */
package com.evrolor.image.beans

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

sealed class ArticleElement : Serializable {
    /**
     * The when is exhaustive over the sealed subtypes, so a new subtype needs a branch here.
     * Picture-backed types read the metadata date and proto wrappers read createDate.millis;
     * getCreateZonedDateTime treats either as epoch milliseconds.
     */
    val createDate: Long
        get() = when (this) {
            is Image -> picture.metadata.date
            is Video -> picture.metadata.date
            is TextProtoElement -> element.createDate.millis
            is WeatherProtoElement -> element.createDate.millis
            is StickerProtoElement -> element.createDate.millis
            is FlightProtoElement -> element.createDate.millis
        }

    /**
     * The default is the device's zone, so the same element can give different wall-clock dates on
     * differently configured devices.
     */
    fun getCreateZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
        return Instant.ofEpochMilli(createDate).atZone(zoneId)
    }

    /**
     * Non-null only for Image and Video, so callers can use it to tell picture-backed elements
     * from proto-backed ones.
     */
    val image: Picture?
        get() = when (this) {
            is Image -> picture
            is Video -> picture
            is TextProtoElement, is WeatherProtoElement, is StickerProtoElement, is FlightProtoElement -> null
        }

    data class Image(
        val picture: Picture,
        val imageElement: Element.ImageElement?
    ) : ArticleElement() {
        /**
         * Builds an IdentifiedPicture from the element's guid, creation millis, width, height and
         * lat/lng, and keeps the element as imageElement.
         */
        constructor(imageElement: Element.ImageElement) : this(
            IdentifiedPicture(
                imageElement.guid,
                PictureMetadata(
                    imageElement.createDate.millis,
                    imageElement.width,
                    imageElement.height,
                    imageElement.lat,
                    imageElement.lng
                )
            ),
            imageElement
        )

        /**
         * When both pictures are KnownPicture, only the guids are compared, so differing metadata
         * or imageElement values still count as equal. Against any non-Image object, the picture
         * itself is compared with that object.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Image -> when {
                    this.picture is KnownPicture && other.picture is KnownPicture ->
                        this.picture.guid == other.picture.guid
                    else -> this.picture == other.picture
                }
                else -> this.picture == other
            }
        }

        /**
         * Only the picture is hashed, so imageElement plays no part in hashing.
         */
        override fun hashCode(): Int {
            return this.picture.hashCode()
        }
    }

    data class Video(val picture: Picture) : ArticleElement() {
        /**
         * Uses the same rules as Image: guid for two KnownPicture values, otherwise plain picture
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Video -> when {
                    this.picture is KnownPicture && other.picture is KnownPicture ->
                        this.picture.guid == other.picture.guid
                    else -> this.picture == other.picture
                }
                else -> this.picture == other
            }
        }

        override fun hashCode(): Int {
            return this.picture.hashCode()
        }
    }

    data class TextProtoElement(val element: Element.TextElement) : ArticleElement()

    data class WeatherProtoElement(val element: Element.WeatherElement) : ArticleElement()

    data class StickerProtoElement(val element: Element.StickerElement) : ArticleElement()

    data class FlightProtoElement(val element: Element.FlightElement) : ArticleElement()

    /**
     * newInstance returns null for unknown, date, title, map, month, year-in-review and
     * foreground-graphic elements, so callers must handle a missing result.
     */
    companion object {
        // Each supported element is wrapped as a copy with its id cleared
        fun newInstance(element: Element): ArticleElement? = when (element) {
            is Element.ImageElement -> Image(element.copy(id = null))
            is Element.TextElement -> TextProtoElement(element.copy(id = null))
            is Element.StickerElement -> StickerProtoElement(element.copy(id = null))
            is Element.FlightElement -> FlightProtoElement(element.copy(id = null))
            is Element.WeatherElement -> WeatherProtoElement(element.copy(id = null))
            is Element.UnknownElement,
            is Element.DateElement,
            is Element.TitleElement,
            is Element.MapElement,
            is Element.MonthElement,
            is Element.YearInReviewElement,
            is Element.ForegroundGraphicElement -> null
        }
    }
}
