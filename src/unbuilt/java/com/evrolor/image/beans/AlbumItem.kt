/*
 * Describes an album of pictures that can draw its own cover into an ImageView through an
 * ImageUtil; implementers supply the pictures, date, label and flags.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import com.evrolor.image.utils.ImageUtil

interface AlbumItem {
    val name: String

    val pictureItems: List<Picture>

    val startDate: Long

    val trackingLabel: String

    val isAllAlbum: Boolean

    /**
     * Derived from the list's size, so the count always matches whatever pictureItems currently
     * holds.
     */
    val photoCount: Int
        get() = pictureItems.size

    val isValid: Boolean

    fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView)

    companion object {

        const val MAX_ALBUM_REMOTE_PICTURE_LIMIT = 100
        const val MAX_ALBUM_PICTURE_LIMIT = 1000
        const val MIN_NORMAL_ALBUM_PICTURE = 20
        const val MIN_ANNUAL_ALBUM_PICTURE = 50

        const val CAT_SMART = 9
    }

}
