/*
 * Holds a picture's date, pixel size and coordinates, deriving its aspect ratio and whether a
 * location is set.
 */
package com.evrolor.image.beans

data class Metadata(
    val date: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    var lat: Double = 0.0,
    var lng: Double = 0.0
) {

    val ratio get() = if (width > 0 && height > 0) {
        width.toFloat() / height
    } else {
        1f
    }

    val hasLocation get() = lat != 0.0 && lng != 0.0
}
