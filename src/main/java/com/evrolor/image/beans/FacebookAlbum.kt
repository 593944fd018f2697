package com.evrolor.image.beans

import android.widget.ImageView
import app.image.glide.ImageUtil

data class FacebookAlbum(
    val album: com.evrolor.image.network.entities.facebook.FacebookAlbum,
    override var isSelected: Boolean = false,
    override val style: Album.AlbumStyle) : RemoteAlbum, java.io.Serializable {
    override val startDate = 0L
    override val name: String = album.name
    override val pictureItems: ArrayList<Picture> = ArrayList()

    override val cover: Picture?
        get() {
            // No cover when the album has no cover photo; thumb uses the original source while
            // screen takes the image closest to 640x480.
            return album.coverPhoto?.let {
                RemoteImage(
                    remotePath = it.original.source,
                    thumb = it.original.source,
                    screen = it.getCloseImage(640, 480).source,
                    metadata = PictureMetadata())
            }
        }

    override val refreshEnabled: Boolean get() = super.refreshEnabled


    // status
    override val isAllAlbum get() = super.isAllAlbum

    /**
     * Empty string when there is no cover photo, so the url is never null.
     */
    override val coverUrl = album.coverPhoto?.original?.source ?: ""

    /**
     * The image closest to 640x480 is used, with an empty string when none exists.
     */
    override val thumbUrl = album.coverPhoto?.getCloseImage(640, 480)?.source ?: ""

    val type = album.type

    override val photoCount = album.photoCount

    /**
     * The "wall" type is tracked as the feed; every other type counts as an album.
     */
    override val trackingLabel: String
        get() = if (album.type == "wall") "facebook_feed" else "facebook_album"

    override val uniqueId: String
        get() = album.id

    val countryName = album.place?.location?.country
    val countryCode = album.place?.location?.countryCode

    /**
     * Only "album" and "normal" types have a title of their own.
     */
    override val isCustomTitle: Boolean
        get() = album.type == "album" || album.type == "normal"

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        imageUtil.loadUrlNoZeroDefaults(thumbUrl, view)
    }

    override fun loadAlbumCoverBack(imageUtil: ImageUtil, view: ImageView) {
        super.loadAlbumCoverBack(imageUtil, view)
    }

    override val isValid get() = super.isValid
    override val showCamera: Boolean
        get() = false

    override fun toString(): String {
        return "FacebookAlbum(name=$name)"
    }

    /**
     * A shallow copy that shares the same album object.
     */
    override fun clone(): Album = copy()
}
