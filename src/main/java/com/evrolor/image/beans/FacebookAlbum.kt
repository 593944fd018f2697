/*
 * Wraps a Facebook album entity as an Album and takes its name, id, photo count and place data
 * from that entity. The cover is rebuilt as a RemoteImage on every read. Its full and thumb URLs
 * use the original photo source, and its mobile URL uses the closest 640x480 image. The entity's
 * type string decides both the tracking label and isCustomTitle.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.image.glide.ImageUtil
import com.evrolor.common.CommonConst

data class FacebookAlbum(
    val album: com.evrolor.image.network.entities.facebook.FacebookAlbum,
    override var isSelected: Boolean = false,
    override val style: Album.AlbumStyle) : Album, java.io.Serializable {
    override val startDate = 0L
    override val name: String = album.name
    override val pictureItems: ArrayList<Picture> = ArrayList()

    override val cover: Picture?
        get() {
            return album.coverPhoto?.let {
                RemoteImage(
                    orgUrl = it.getOriginal().source,
                    mobileUrl = it.getCloseImage(640, 480).source,
                    thumbUrl = it.getOriginal().source,
                    metadata = PictureMetadata())
            }
        }

    override val refreshEnabled: Boolean get() = super.refreshEnabled


    // status
    // A Facebook album is one album of the account, never the all-photos album.
    override val isAllAlbum get() = false

    /**
     * These are computed once at construction. Both are empty strings when the album has no cover
     * photo.
     */
    val coverUrl = album.coverPhoto?.getOriginal()?.source ?: ""

    val thumbUrl = album.coverPhoto?.getCloseImage(640, 480)?.source ?: ""

    val type = album.type

    override val photoCount = album.photoCount

    /**
     * Albums of type "wall" are tracked as feed, and every other type is tracked as album.
     */
    override val trackingLabel: String
        get() = if (album.type == "wall") CommonConst.ANALYTICS_LABEL_FACEBOOK_FEED else CommonConst.ANALYTICS_LABEL_FACEBOOK_ALBUM

    override val uniqueId: String
        get() = album.id

    val countryName = album.place?.location?.country
    val countryCode = album.place?.location?.countryCode

    override val isCustomTitle: Boolean
        get() = album.type == "album" || album.type == "normal"

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        // This loads the precomputed 640x480 thumbUrl, not the original-size cover URL.
        imageUtil.loadUrlNoZero(thumbUrl, view)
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
     * The copy wraps the same entity object. The constructor re-creates body properties such as
     * pictureItems.
     */
    override fun clone(): Album = copy()
}
