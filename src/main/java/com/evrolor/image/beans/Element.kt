/*
 * Models the kinds of content an item can hold as one sealed hierarchy, where each subtype carries
 * the shared id, creation date, position, category and group alongside its own payload.
 * Convenience constructors turn domain objects such as KnownPicture, Weather, Flight and map data
 * into elements. The copy helpers swap only the payload and keep the shared fields. Every subtype
 * except UnknownElement gets its Parcelable code from @Parcelize; UnknownElement writes and reads
 * a Parcel by hand, so its write order and its reading constructor must stay in step.
 */
package com.evrolor.image.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evrolor.map.ui.article_map.ArticleMapActivity
import org.joda.time.DateTime
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Being sealed, every subtype is declared here, so a when over Element can cover all cases without
 * an else branch.
 */
sealed class Element : Serializable, Parcelable {
    /**
     * Null on elements made by the convenience constructors, except MapElement's, which copies the
     * id from its source data.
     */
    abstract val id: Int?
    abstract val createDate: DateTime
    /**
     * Several convenience constructors store 0.0 here and in lng, and EmptyImageElement stores
     * NaN, so a zero or NaN position does not by itself mean a real location.
     */
    abstract val lat: Double
    abstract val lng: Double
    abstract val categoryId: Int?
    abstract val groupId: Int?

    @Parcelize
    data class TextElement(val text: String,
                           override val id: Int?,
                           override val createDate: DateTime,
                           override val lat: Double,
                           override val lng: Double,
                           override val categoryId: Int?,
                           override val groupId: Int?) : Element(){

        // Convenience for new text; no id, category or group, the current time via DateTime(), and
        // position 0.0, 0.0.
        constructor(text: String) : this(text, null, DateTime(), 0.0, 0.0, null, null)
    }

    /**
     * Has no convenience constructor, so every shared field must be passed explicitly.
     */
    @Parcelize
    data class TitleElement(val text: String,
                            override val id: Int?,
                            override val createDate: DateTime,
                            override val lat: Double,
                            override val lng: Double,
                            override val categoryId: Int?,
                            override val groupId: Int?) : Element()

    @Parcelize
    data class ImageElement(val guid: String,
                            val width: Int,
                            val height: Int,
                            val content: ImageContent2?,
                            override val id: Int?,
                            override val createDate: DateTime,
                            override val lat: Double,
                            override val lng: Double,
                            override val categoryId: Int?,
                            override val groupId: Int?) : Element() {

        /**
         * Unlike the other convenience constructors, this one takes the date and position from the
         * picture's metadata instead of the current time and 0.0, 0.0; id, category and group
         * start null.
         */
        constructor(knownPicture: KnownPicture) : this(
                knownPicture.guid,
                knownPicture.metadata.width,
                knownPicture.metadata.height,
                knownPicture.metadata.imageContent,
                null,
                DateTime(knownPicture.metadata.date),
                knownPicture.metadata.lat,
                knownPicture.metadata.lng,
                null,
                null
        )

        /**
         * Replaces the picture fields, date and position with those of knownPicture while keeping
         * this element's id, categoryId and groupId, so the element keeps its identity and
         * grouping when its picture is swapped.
         */
        fun copyWithNewPicture(knownPicture: KnownPicture): ImageElement {
            return copy(guid = knownPicture.guid,
                width = knownPicture.metadata.width,
                height = knownPicture.metadata.height,
                content = knownPicture.metadata.imageContent,
                createDate = DateTime(knownPicture.metadata.date),
                lat = knownPicture.metadata.lat,
                lng = knownPicture.metadata.lng)
        }

        companion object {
            /**
             * Built once when the companion object is first initialised, so its createDate is that
             * moment and not the time of each use; content is null and the position is NaN.
             */
            val EmptyImageElement = ImageElement(
                    guid = "",
                    width = 0,
                    height = 0,
                    content = null,
                    id = null,
                    createDate = DateTime.now(),
                    lat = Double.NaN,
                    lng = Double.NaN,
                    categoryId = null,
                    groupId = null
            )
        }

    }

    /**
     * weatherId, temperature and title mirror a Weather's weatherId, temperature and description.
     */
    @Parcelize
    data class WeatherElement(val weatherId: Int,
                              val temperature: Double,
                              val title: String,
                              override val id: Int?,
                              override val createDate: DateTime,
                              override val lat: Double,
                              override val lng: Double,
                              override val categoryId: Int?,
                              override val groupId: Int?) : Element() {

        /**
         * Elements made from a Weather get the current time via DateTime() and position 0.0, 0.0 rather
         * than a real location.
         */
        constructor(weather: Weather) : this(
                weatherId = weather.weatherId,
                temperature = weather.temperature,
                title = weather.description,
                id = null,
                createDate = DateTime(),
                lat = 0.0,
                lng = 0.0,
                categoryId = null,
                groupId = null)

        /**
         * Rebuilds a Weather on each access from the three stored fields; the element does not
         * store the fourth constructor argument, so a Weather turned into an element and read back
         * does not keep its own fourth value.
         */
        val weather
            get() = Weather(
                    weatherId,
                    temperature,
                    title,
                    "")

        /**
         * Overloads the generated copy by parameter type: only the three weather fields change, so
         * id, createDate, position, category and group survive, e.g. updating the temperature of a
         * placed element keeps its id.
         */
        fun copy(weather: Weather): WeatherElement {
            return copy(weatherId = weather.weatherId,
                    temperature = weather.temperature,
                    title = weather.description)
        }

    }

    /**
     * selectedDate is stored apart from createDate, so the two may differ; showYear is kept
     * alongside it as a flag.
     */
    @Parcelize
    data class DateElement(val selectedDate: DateTime,
                           val showYear: Boolean,
                           override val id: Int?,
                           override val createDate: DateTime,
                           override val lat: Double,
                           override val lng: Double,
                           override val categoryId: Int?,
                           override val groupId: Int?) : Element()

    @Parcelize
    data class StickerElement(val text: String,
                              override val id: Int?,
                              override val createDate: DateTime,
                              override val lat: Double,
                              override val lng: Double,
                              override val categoryId: Int?,
                              override val groupId: Int?) : Element() {

        /**
         * Same defaults as TextElement's one-argument constructor.
         */
        constructor(text: String) : this(text, null, DateTime(), 0.0, 0.0, null, null)
    }

    @Parcelize
    data class FlightElement(val fromCode: String,
                             val fromName: String,
                             val toCode: String,
                             val toName: String,
                             val color: Int,
                             override val id: Int?,
                             override val createDate: DateTime,
                             override val lat: Double,
                             override val lng: Double,
                             override val categoryId: Int?,
                             override val groupId: Int?) : Element(){

        /**
         * Copies the five route fields from flight and gives the element the current time,
         * position 0.0, 0.0 and null id, category and group.
         */
        constructor(flight: Flight) : this(
                fromCode = flight.fromCode,
                fromName = flight.fromName,
                toCode = flight.toCode,
                toName = flight.toName,
                color = flight.color,
                id = null,
                createDate = DateTime(),
                lat = 0.0,
                lng = 0.0,
                categoryId = null,
                groupId = null)

        /**
         * Rebuilt on each access from all five stored route fields, so a Flight passed in and read
         * back keeps every value.
         */
        val flight
            get() = Flight(
                fromCode = fromCode,
                fromName = fromName,
                toCode = toCode,
                toName = toName,
                color = color)

        /**
         * Overload of the generated copy that replaces only the route fields, keeping id,
         * createDate, position, category and group.
         */
        fun copy(flight: Flight): FlightElement {
            return copy(fromCode = flight.fromCode,
                fromName = flight.fromName,
                toCode = flight.toCode,
                toName = flight.toName,
                color = flight.color)
        }

    }

    @Parcelize
    data class ForegroundGraphicElement(val assetId: String,
                                        override val id: Int?,
                                        override val createDate: DateTime,
                                        override val lat: Double,
                                        override val lng: Double,
                                        override val categoryId: Int?,
                                        override val groupId: Int?) : Element(){

        /**
         * assetId is passed by position and the rest by name, with the same defaults as the other
         * convenience constructors.
         */
        constructor(assetId: String) : this(assetId,
                id = null,
                createDate = DateTime(),
                lat = 0.0,
                lng = 0.0,
                categoryId = null,
                groupId = null)

    }
    
    /**
     * The bounding box is held as maxPoint and minPoint; the inherited lat and lng are set to 0.0
     * by the convenience constructor, not derived from the box.
     */
    @Parcelize
    data class MapElement(override val id: Int?,
                          override val createDate: DateTime,
                          override val lat: Double,
                          override val lng: Double,
                          override val categoryId: Int?,
                          override val groupId: Int?,
                          val maxPoint: Point,
                          val minPoint: Point,
                          val mapMarkers: List<Marker>,
                          val mapStyleKey: String) : Element(){

        /**
         * The id comes from mapElementData instead of null. maxPoint pairs latMax with lngMax and
         * minPoint pairs latMin with lngMin, e.g. latMin 10, latMax 20, lngMin 30, lngMax 40 give
         * maxPoint (20, 40) and minPoint (10, 30). Each source marker becomes a Marker with its
         * lat, lng and categoryId, in the same order.
         */
        constructor(mapElementData: ArticleMapActivity.MapElementData, mapStyleKey: String) : this(
            id = mapElementData.id,
            createDate = DateTime(),
            lat = 0.0,
            lng = 0.0,
            categoryId = null,
            groupId = null,
            maxPoint = Point(
                lat = mapElementData.latMax,
                lng = mapElementData.lngMax),
            minPoint = Point(
                lat = mapElementData.latMin,
                lng = mapElementData.lngMin),
            mapMarkers = mapElementData.markers.map { marker ->
                Marker(
                    lat = marker.lat,
                    lng = marker.lng,
                    categoryId = marker.categoryId)
            },
            mapStyleKey = mapStyleKey)

        @Parcelize
        data class Point(val lat: Double, val lng: Double) : Parcelable

        /**
         * Unlike the element's nullable categoryId, a marker's categoryId is a non-null Int.
         */
        @Parcelize
        data class Marker(val lat: Double,
                          val lng: Double,
                          val categoryId: Int) : Parcelable
    }

    @Parcelize
    data class MonthElement(val title: String,
                            override val id: Int?,
                            override val createDate: DateTime,
                            override val lat: Double,
                            override val lng: Double,
                            override val categoryId: Int?,
                            override val groupId: Int?) : Element()

    /**
     * Same shape as MonthElement: a title plus the shared fields.
     */
    @Parcelize
    data class YearInReviewElement(val title: String,
                            override val id: Int?,
                            override val createDate: DateTime,
                            override val lat: Double,
                            override val lng: Double,
                            override val categoryId: Int?,
                            override val groupId: Int?) : Element()

    data class UnknownElement(val elementType: Int,
                              val jsonObject: JsonObject,
                              override val id: Int?,
                              override val createDate: DateTime,
                              override val lat: Double,
                              override val lng: Double,
                              override val categoryId: Int?,
                              override val groupId: Int?) : Element() {

        // The JSON object is stored as its string form and the date as epoch millis.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This write order is the read order of the Parcel constructor below; adding, removing
            // or reordering a write without the matching read shifts every later value.
            parcel.writeInt(elementType)
            parcel.writeString(jsonObject.toString())
            // writeValue, unlike writeInt, can record null, so a missing id reads back as null;
            // categoryId and groupId below use it for the same reason.
            parcel.writeValue(id)
            // Only the millisecond value from q() crosses the parcel, and the reader rebuilds the
            // date with DateTime(Long); any other state held by DateTime is not carried.
            parcel.writeLong(createDate.millis)
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeValue(categoryId)
            parcel.writeValue(groupId)
        }

        /**
         * 0 states that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the companion compiles to the static CREATOR field that Android looks
         * up when reading this class from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<UnknownElement> {
            override fun createFromParcel(parcel: Parcel): UnknownElement {
                return UnknownElement(parcel)
            }

            override fun newArray(size: Int): Array<UnknownElement?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Kotlin evaluates these named arguments in the order written, which matches the write
         * order, so each read takes its own value. The as? Int casts turn a written null into
         * null.
         */
        constructor(parcel: Parcel) : this(
                elementType = parcel.readInt(),
                jsonObject = JsonParser.parseString(parcel.readString() ?: "").asJsonObject,
                id = parcel.readValue(Int::class.java.classLoader) as? Int,
                createDate = DateTime(parcel.readLong()),
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
                categoryId = parcel.readValue(Int::class.java.classLoader) as? Int,
                groupId = parcel.readValue(Int::class.java.classLoader) as? Int)
    }
}
