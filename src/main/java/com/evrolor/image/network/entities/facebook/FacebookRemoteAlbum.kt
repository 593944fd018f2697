package com.evrolor.image.network.entities.facebook

import com.google.gson.annotations.SerializedName

/**
 * This class is holder of Facebook remote album retrieved from the response
 */
class FacebookRemoteAlbum(
        val name: String,
        val id: String,
        val type: String,
        @SerializedName("photo_count")
        val photoCount: Int,
        @SerializedName("cover_photo")
        val coverPhoto: FacebookPhoto?,
        val place: FacebookPlace?) {

    /**
     * Wall albums are also counted as supported below.
     */
    val isFeed = type == TYPE_WALL

    /**
     * Check if the album has supported types
     */
    fun isSupportedAlbum(): Boolean =
            type == TYPE_MOBILE || type == TYPE_NORMAL || type == TYPE_ALBUM || type == TYPE_APP || type == TYPE_WALL

    /**
     * Only albums holding 21 to 999 photos, inclusive, are valid, e.g. 20 and 1000 are rejected.
     */
    fun isValid(): Boolean {
        return photoCount in 21..999
    }

    companion object {
        const val TYPE_MOBILE = "mobile"
        const val TYPE_NORMAL = "normal"
        const val TYPE_ALBUM = "album"
        const val TYPE_APP = "app"
        const val TYPE_WALL = "wall"
    }
}
