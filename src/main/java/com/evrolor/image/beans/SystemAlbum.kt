/*
 * Models a phone album of pictures, typed as year, trip, bucket or none, and supplies the values
 * Album2 asks for: cover, camera flag, tracking label, unique id, custom-title flag and validity.
 * Equality and hash code use only type, name and the type-based id, so the pictures and the
 * selection state never affect them. clone gives the copy its own picture list.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import com.evrolor.image.beans.Album.AlbumStyle
import app.image.glide.ImageUtil
import java.io.Serializable
import java.util.Locale

data class SystemAlbum(
    private val type: AlbumType,
    override val name: String,
    override val startDate: Long,
    override val isAllAlbum: Boolean,
    override var pictureItems: List<Picture>,
    var locationName: String? = null,
    var countryCode: String? = null,
    override var isSelected: Boolean = false,
    override val style: AlbumStyle
) : Album2, Serializable, Cloneable {

    // album names containing one of these never count as a custom title
    private val titleBlackList by lazy {
        listOf(
            "talretor",
            "whatsapp",
            "instagram",
            "cewe",
            "lalalab",
            "facebook",
            "snapchat",
            "camscanner",
            "layout",
            "polaroid"
        )
    }

    enum class AlbumType : Serializable {
        YEAR,
        TRIP,
        BUCKET,
        NONE
    }

    fun addCameraTakenImage(picture: Picture) {
        // work on a mutable copy of the current list
        val list = pictureItems.toMutableList()
        // Inserting at index 0 makes the new picture the cover, since cover reads the first item.
        list.add(0, picture)
        pictureItems = list
    }

    override fun equals(other: Any?): Boolean {
        // For YEAR the id includes startDate, so two year albums with the same name but different
        // start dates are unequal.
        return other is SystemAlbum && other.name == name && other.uniqueId == uniqueId && type == other.type
    }

    override val cover: Picture?
        get() = pictureItems.firstOrNull()

    override val showCamera: Boolean
        get() = isAllAlbum

    override val trackingLabel: String get() {
        val name: String =
            if (isAllAlbum) "all" else when (type) {
                AlbumType.YEAR -> "year"
                AlbumType.TRIP -> "trip"
                AlbumType.BUCKET -> "bucket"
                AlbumType.NONE -> "none"
            }
        return String.format("phone_%s_album", name)
    }

    override val uniqueId: String get() {
        return when (type) {
            AlbumType.YEAR -> "Year$startDate"
            AlbumType.TRIP -> "Trip$name"
            // BUCKET and NONE ids are constants, so albums of those types differ in equality only
            // by name.
            AlbumType.BUCKET -> "Bucket"
            AlbumType.NONE -> "None"
        }
    }

    override val isCustomTitle: Boolean get() {
        for (filter in titleBlackList) {
            // The match is case-insensitive: "My WhatsApp" lowercases to contain "whatsapp" and
            // returns false before the type is checked.
            if (name.lowercase(Locale.ROOT).contains(filter)) {
                return false
            }
        }
        // Only BUCKET albums whose names avoid the list count as custom titles.
        return type == AlbumType.BUCKET
    }

    override val isValid: Boolean get() {
        val photoCount = this.photoCount
        val threshold = when (type) {
            AlbumType.YEAR -> 50
            AlbumType.TRIP -> 20
            AlbumType.BUCKET -> 0
            AlbumType.NONE -> 0
        }
        // For example, a TRIP album with 19 photos is invalid and one with 20 is valid. A
        // threshold of 0 accepts any non-negative count.
        return photoCount >= threshold
    }

    override fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView) {
        // With no pictures there is no cover, so nothing loads and the view is left untouched.
        cover?.also {
            it.loadImageAsync(imageUtil, view, ImageUtil.ImageFormat.FORMAT_RET)
        }
    }

    public override fun clone(): Album {
        // copy alone would share the list instance, so wrapping it in an ArrayList gives the clone
        // its own list.
        return this.copy(pictureItems = ArrayList(pictureItems))
    }

    override fun toString(): String {
        return "\nSystemAlbum(name=$name, startDate=$startDate, pictures=${pictureItems.size}, type=$type)"
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares, so equal albums get equal hashes.
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + uniqueId.hashCode()
        return result
    }
}
