/*
 * Holds one album as parsed by Gson, with snake_case JSON keys mapped through SerializedName, and
 * classifies it by its type string and photo count.
 */
package com.evrolor.image.network.entities.facebook

import com.google.gson.annotations.SerializedName

class FacebookAlbum(
    val name: String,
    val id: String,
    val type: String,
    @SerializedName("photo_count")
    val photoCount: Int,
    @SerializedName("cover_photo")
    val coverPhoto: FacebookPhoto?,
    val place: FacebookPlace?,
) {

    companion object {

        const val TYPE_NORMAL = "normal"

        const val TYPE_ALBUM = "album"

        const val TYPE_MOBILE = "mobile"

        const val TYPE_APP = "app"

        const val TYPE_WALL = "wall"
    }

    val isFeed: Boolean = type == TYPE_WALL

    fun isSupportedAlbum(): Boolean {
        // Accepts exactly the five type constants above and rejects any other string.
        return type == TYPE_MOBILE || type == TYPE_NORMAL || type == TYPE_ALBUM || type == TYPE_APP || type == TYPE_WALL
    }

    fun isValid(): Boolean {
        // Both bounds are exclusive: 20 or 1000 photos fail, while 21 through 999 pass.
        return photoCount > 20 && photoCount < 1000
    }
}
