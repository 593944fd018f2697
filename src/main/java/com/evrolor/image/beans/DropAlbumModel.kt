/*
 * Plain name, expiration and element data, without DropAlbum's Album behaviour.
 */
package com.evrolor.image.beans

data class DropAlbumModel(
    val name: String,
    val expirationDate: Long,
    val elements: List<Element.ImageElement>
)
