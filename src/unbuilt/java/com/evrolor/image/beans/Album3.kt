/*
 * Extends Album with cover and thumbnail URL strings and re-declares Album's members. It gives
 * defaults so an album is not the all-images album and is valid.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.image.glide.ImageUtil

interface Album3: Album {
    override fun getName(): String
    val coverUrl: String
    val thumbUrl: String
    override fun getCover(): Picture?
    override fun getUniqueId(): String
    override fun getStartDate(): Long
    override fun getPictureItems(): MutableList<Picture>
    override fun getTrackingLabel(): String
    override fun isAllAlbum(): Boolean = false
    override fun isSelected(): Boolean
    override fun setSelected(selected: Boolean)
    override fun isValid(): Boolean = true
    override fun isCustomTitle(): Boolean
    override fun getShowCamera(): Boolean
    override fun getStyle(): Album.AlbumStyle
    override fun loadAlbumCover(imageUtil: ImageUtil, cover: ImageView)


    /**
     * Implementations return Album, not Album3, because the type is not narrowed here.
     */
    override fun clone(): Album
}
