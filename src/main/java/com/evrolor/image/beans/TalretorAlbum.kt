/*
 * Adapts a talretor album record to the Album interface: the name, uniqueId and cover come from
 * its title, numeric id and picture guid. Elements are fetched on demand with a blocking API call.
 * It keeps no local pictures and reports a custom title, no camera tile and a start date of 0.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.api.ImageApi
import app.image.glide.ImageUtil

data class TalretorAlbum(
        val id: Int,
        val title: String,
        val pictureGuid: String,
        val entryCount: Int,
        val pictureCount: Int,
        override var isSelected: Boolean = false,
        override val style: Album.AlbumStyle,
) : Album2 {

    /**
     * Takes the larger of the two counts; for example, 12 pictures and 15 entries give 15.
     */
    private val estimatedCount: Int
        get() = maxOf(pictureCount, entryCount)

    private val talretorAlbumCover: Picture
        get() = IdentifiedPicture(pictureGuid)

    override val cover: Picture?
        get() = talretorAlbumCover

    override val photoCount: Int
        get() = estimatedCount

    override val pictureItems: ArrayList<Picture>
        get() = ArrayList()

    override val name: String
        get() = title

    override val startDate: Long
        get() = 0

    override val trackingLabel: String
        get() = "talretor_album"

    override val uniqueId: String
        get() = id.toString()

    override val isAllAlbum: Boolean
        get() = false

    override val isCustomTitle: Boolean
        get() = true

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        talretorAlbumCover.loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_MOB)
    }

    override val showCamera: Boolean
        get() = false

    override val isValid: Boolean
        get() = true

    /**
     * Runs synchronously, so call it off the main thread. It returns null when the response is
     * unsuccessful, has no body, or any exception is thrown.
     */
    fun loadElementsSync(imageAPI: ImageApi): List<Element>? {
        try {
            val response = imageAPI.getTalretorAlbumElements(id).execute()
            return response.takeIf { it.isSuccessful }
                    ?.body()
                    ?.elements
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun clone(): Album = copy()
}
