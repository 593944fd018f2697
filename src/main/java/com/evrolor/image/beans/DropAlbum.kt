/*
 * Adapts a named, expiring list of image elements to the Album interface. The cover is built from
 * the first element's guid, the photo count is the element count, and the name is also the unique
 * id. The remaining flags are constants.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.image.glide.ImageUtil

data class DropAlbum(override val name: String,
                     val expirationDate: Long,
                     val elements: List<Element.ImageElement>,
                     override val style: Album.AlbumStyle,
                     override var isSelected: Boolean = false) : Album {

    /**
     * This is null when elements is empty. The return inside run leaves the getter directly with
     * an IdentifiedPicture for that guid.
     */
    override val cover: Picture?
        get() = elements.firstOrNull()?.run {
            return IdentifiedPicture(guid)
        }


    override val photoCount: Int
        get() = elements.size

    override val trackingLabel: String
        get() = "webdrop_album"

    override val uniqueId: String
        get() = name

    override val refreshEnabled: Boolean
        get() = true

    override val isAllAlbum: Boolean
        get() = false

    override val showCamera: Boolean
        get() = false

    override val isCustomTitle: Boolean
        get() = false

    override val startDate: Long
        get() = 0L

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        cover?.loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_RET)
    }

    override fun loadAlbumCoverBack(imageUtil: ImageUtil, view: ImageView) {
        super.loadAlbumCoverBack(imageUtil, view)
    }

    /**
     * Each read returns a new empty list, which holds none of elements.
     */
    override val pictureItems: ArrayList<Picture>
        get() = arrayListOf()

    override fun toString(): String {
        return "\nDropAlbum(name=$name, startDate=$startDate, pictures=${elements.size})"
    }

    override val isValid: Boolean
        get() = true

    /**
     * The clone gets its own ArrayList, but the element objects in it are shared with the
     * original.
     */
    override fun clone(): Album = copy(elements = ArrayList(elements))
}
