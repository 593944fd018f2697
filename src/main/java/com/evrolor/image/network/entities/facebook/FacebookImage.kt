/*
 * Describes one rendition of a photo, where size is its pixel area and targetSide is its shorter
 * edge.
 */
package com.evrolor.image.network.entities.facebook

import kotlin.math.min

class FacebookImage(val source: String, val width: Int, val height: Int) {

    val size
        get() = width * height

    val targetSide
        get() = min(width, height)
}
