package com.evrolor.image.beans

import android.widget.ImageView

import com.evrolor.image.utils.ImageUtil

data class SmartAlbum(
        private val type: Int,
        override val name: String,
        override val startDate: Long,
        override val isAllAlbum: Boolean,
        override val pictureItems: List<Picture>): AlbumItem{

    companion object{
        const val TYPE_ALBUM_YEAR = 1
        const val TYPE_ALBUM_TRIP = 2
    }

    var locationName: String? = null
    var countryCode: String? = null
    private fun isYearAlbum() = type == TYPE_ALBUM_YEAR

    /**
     * Year albums need at least 50 photos and other albums at least 20, so a trip album of 30 is
     * valid but a year album of 30 is not.
     */
    override val isValid get() = when{ isYearAlbum() -> photoCount >= 50
                                        else-> photoCount >= 20
    }

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        // An empty album loads no cover and leaves the view untouched.
        pictureItems.firstOrNull()?.loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_RET)
    }

    override val trackingLabel: String
        get() = if(isAllAlbum)"phone_all_album" else if(isYearAlbum())"phone_year_album" else "phone_trip_album"

    override fun toString() =
            "\nSmartAlbum(name=$name, startDate=$startDate, pictures=${pictureItems.size})"


}
