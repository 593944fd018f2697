/*
 * Holds the id and base URL parsed from a picture's JSON address.
 */
package com.evrolor.image.beans

data class GooglePhotosLite(
    val id: String,
    val baseUrl: String,
)
