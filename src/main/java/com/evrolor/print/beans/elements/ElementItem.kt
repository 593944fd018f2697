/*
 * Base class for page elements, each with a type id from ElementType, a creation time string from
 * DateUtils and coordinates defaulting to 0.0. Subclasses decide validity.
 */
package com.evrolor.print.beans.elements

import com.evrolor.common.utils.DateUtils

abstract class ElementItem(
    val elementType: Int,
    val createDate: String = DateUtils.getFormattedTimeWithTimezone(null),
    var lat: Double = 0.0,
    var lng: Double = 0.0
) {
    var id: Int? = null
        private set

    abstract fun validate() : Boolean

    enum class ElementType(val id: Int) {
        PICTURE(1),
        TEXT(2),
        MAP(3),
        DATE(4),
        STICKER(5),
        WEATHER(6),
        FLIGHT(7);

        companion object {
            private val map = values().associateBy { it.id } // element types keyed by their id

            /**
             * Returns null for an id with no matching type, such as 8.
             */
            fun fromInt(type: Int) = map[type]
        }
    }
}
