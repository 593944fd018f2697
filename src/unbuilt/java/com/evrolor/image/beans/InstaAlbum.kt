/*
 * Describes a feed album by name, start date, id and cover URLs, collecting its pictures in a list
 * and loading its cover from the thumbnail URL.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import com.evrolor.image.utils.ImageUtil

data class InstaAlbum(
    override val name: String,
    override val startDate: Long,
    override val id: String,
    override var coverUrl: String,
    override var thumbUrl: String,
    override val isAllAlbum: Boolean = false)
    : FeedAlbumItem
{
    // Leaves id and both URLs empty, so hasNoCover is true until both URLs are set.
    constructor(name: String, startDate: Long, isAllAlbum: Boolean)
        : this(name, startDate, "", "", "", isAllAlbum)

    override val pictureItems: ArrayList<Picture> = arrayListOf()

    val hasNoCover: Boolean
        get() = coverUrl.isEmpty() || thumbUrl.isEmpty()

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        imageUtil.loadPictureFromRemoteDimens(thumbUrl, view)
    }

    // Gives the all-pictures album a tracking label apart from other feed albums.
    override val trackingLabel: String get() = if (isAllAlbum) "instagram_all" else "instagram_feed"

    override fun toString(): String = "InstagramAlbum"
}
