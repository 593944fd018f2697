/*
 * Serializable, mutable picture metadata plus derived location and aspect-ratio checks.
 */
package com.evrolor.image.beans

import java.io.Serializable

data class PictureMetadata(
    var date: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var imageContent: ImageContent2? = null
) : Serializable {
    /**
     * Either coordinate at exactly zero counts as no location.
     */
    val hasLocation: Boolean
        get() = lat != 0.0 && lng != 0.0

    /**
     * For example, 1920x1080 gives about 1.78, and non-positive sizes give 1.
     */
    val ratio: Float
        get() = if (width > 0 && height > 0)
            width.toFloat() / height.toFloat()
        else
            1f

    override fun toString(): String {
        return "Metadata(date=$date, width=$width, height=$height, lat=$lat, lng=$lng, imageContent=$imageContent)"
    }
}
