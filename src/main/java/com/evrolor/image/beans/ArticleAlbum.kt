/*
 * Presents a server-side article album as an Album. Cover images are loaded asynchronously by guid
 * through IdentifiedPicture. The element list is fetched on demand with a blocking API call. The
 * album holds no local pictures, shows no camera tile, and reports fixed values for start date,
 * title and refresh.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.api.ImageApi
import app.image.glide.ImageUtil
import app.res2.ColorResources

data class ArticleAlbum(
        override val uniqueId: String,
        override val name: String,
        override val style: Album.AlbumStyle,
        override var isSelected: Boolean = false,
        val coverGuid: String,
        val coverBackGuid: String?,
        override val photoCount: Int,
) : Album2 {

    override val showCamera: Boolean = false

    override val cover: Picture
        get() = IdentifiedPicture(coverGuid)

    override val startDate: Long = 0

    override val trackingLabel: String
        get() = "webdrop_album"

    override val isAllAlbum: Boolean = false
    override val isCustomTitle: Boolean
        get() = false

    override val refreshEnabled: Boolean
        get() = false

    override val pictureItems: ArrayList<Picture>
        get() = ArrayList()

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        cover.loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_RET)
    }

    /**
     * The gray placeholder is set first, so the view stays gray until the back image loads, or
     * stays gray for good when coverBackGuid is null.
     */
    override fun loadAlbumCoverBack(imageUtil: ImageUtil, view: ImageView) {
        view.setImageResource(ColorResources.light_gray)
        coverBackGuid?.let {
            IdentifiedPicture(it).loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_MOB)
        }
    }

    /**
     * Blocks on the network, so call it off the main thread. It returns null on an unsuccessful
     * response, a missing body, a non-numeric uniqueId or any other exception. Elements that
     * ArticleElement.newInstance maps to null are dropped.
     */
    fun loadElementsSync(imageAPI: ImageApi): List<ArticleElement>? {
        try {
            val response = imageAPI.getArticleAlbumElements(uniqueId.toInt()).execute()
            return response.takeIf { it.isSuccessful }
                    ?.body()
                    ?.elements
                    ?.mapNotNull { ArticleElement.newInstance(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun toString(): String {
        return "\nArticleAlbum(name=$name)"
    }

    override val isValid: Boolean = true

    override fun clone(): Album = copy()

}
