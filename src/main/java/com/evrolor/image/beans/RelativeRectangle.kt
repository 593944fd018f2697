/*
 * Serializable rectangle given by top, left, width and height as Doubles.
 */
package com.evrolor.image.beans

import java.io.Serializable

data class RelativeRectangle(
    val top: Double,
    val left: Double,
    val width: Double,
    val height: Double,
) : Serializable
