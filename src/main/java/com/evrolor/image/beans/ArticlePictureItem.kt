/*
 * Immutable pairing of one picture guid with a high-resolution flag.
 */
package com.evrolor.image.beans

data class ArticlePictureItem(
    val guid: String,
    val isHighResolution: Boolean
) {
    override fun toString(): String {
        return "ArticlePictureItem(guid=$guid, isHighResolution=$isHighResolution)"
    }
}
