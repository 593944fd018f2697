/*
 * Adapts a Google Photos album, built from its fields or from a photos.media album, to the Album
 * interface. Absent values become empty strings or zero. The cover is loaded into an ImageView
 * from the base URL, or from a bundled drawable for the all-photos feed.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import com.evrolor.image.beans.Album.AlbumStyle
import app.image.glide.ImageUtil
import photos.media.Album as PhotosAlbum
import resources.R
import java.io.Serializable

data class GoogleAlbum(
    val googleAlbumId: String?,
    val title: String?,
    val coverPhotoBaseUrl: String?,
    val mediaItemsCount: Int?,
    val isFeedAllAlbum: Boolean = false,
    override var isSelected: Boolean = false,
    override val style: AlbumStyle,
) : Album, Serializable {

    override var startDate: Long = 0
        private set
    override val name: String = title ?: ""
    override val pictureItems: ArrayList<Picture> = arrayListOf()
    val coverUrl: String = coverPhotoBaseUrl ?: ""
    val thumbUrl: String = coverPhotoBaseUrl ?: ""
    override val showCamera: Boolean
        get() = false
    override val photoCount: Int = mediaItemsCount ?: 0
    override val cover: Picture?
        get() {
            coverPhotoBaseUrl ?: return null
            // Passes the one base URL as every URL argument of RemoteImage, with empty metadata.
            return RemoteImage(coverPhotoBaseUrl, coverPhotoBaseUrl, coverPhotoBaseUrl, PictureMetadata())
        }

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        // Scale is set on every call, so a view last used for the all album returns to full size
        // and crop.
        view.scaleType = if (isAllAlbum) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        view.scaleX = if (isAllAlbum) .6f else 1f
        view.scaleY = if (isAllAlbum) .6f else 1f
        if (isAllAlbum) {
            view.setImageResource(R.drawable.source_google)
        } else {
            // With no cover URL the view keeps whatever image it had; only its scale is reset.
            coverPhotoBaseUrl ?: return
            imageUtil.loadUrlSized(coverPhotoBaseUrl, view)
        }
    }

    // An album without an id stands for all photos
    override val uniqueId: String
        get() = googleAlbumId ?: "AllPhotos"
    override val trackingLabel: String
        get() = "google_album"
    override val isAllAlbum: Boolean
        get() = isFeedAllAlbum
    /**
     * copy() carries only constructor properties, so the clone gets a fresh empty pictureItems
     * list and startDate 0.
     */
    override fun clone(): Album = copy()
    override val isCustomTitle: Boolean
        get() = googleAlbumId != null
    override fun toString(): String = "GoogleAlbum(name=$name)"

    /**
     * Leaves isFeedAllAlbum and isSelected false, so this path never builds the all-photos album.
     */
    constructor(
        album: PhotosAlbum,
        style: AlbumStyle,
    ) : this(
        album.id,
        album.title,
        album.coverPhotoBaseUrl,
        album.mediaItemsCount,
        style = style
    )
}
