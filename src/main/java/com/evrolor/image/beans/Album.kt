/*
 * Defines the contract for an album: a cover, an ordered list of pictures, identity, name, display
 * style and a mutable selection flag. Implementers supply the abstract properties, cover loading
 * and cloning. Validity, photo count, refresh and the back-cover loader have defaults built on
 * pictureItems. The companion holds shared numeric limits for album sizes.
 */
package com.evrolor.image.beans

import android.widget.ImageView
import app.image.glide.ImageUtil
import app.res2.ColorResources
import java.io.Serializable

interface Album: Serializable, Cloneable {

	val cover: Picture?
	val pictureItems: List<Picture>

	val startDate: Long

	val uniqueId : String

	val name: String

	val style: AlbumStyle

	val isCustomTitle: Boolean

	val isAllAlbum: Boolean

	var isSelected: Boolean

	/**
	 * Defaults to true, so an album is valid unless it overrides this.
	 */
	val isValid: Boolean
		get() = true

	val photoCount: Int
		get() = pictureItems.size

	val trackingLabel: String

	fun loadAlbumCover(imageUtil: ImageUtil, view: ImageView)

	/**
	 * Paints a light gray placeholder first, then loads the second picture over it; with fewer
	 * than two pictures the placeholder stays.
	 */
	fun loadAlbumCoverBack(imageUtil: ImageUtil, view: ImageView) {
		view.setImageResource(ColorResources.light_gray)
		if (pictureItems.size > 1)
			pictureItems[1].loadImageAsync(
				imageUtil, view,
				ImageUtil.ImageFormat.FORMAT_MOB
			)
	}

	val refreshEnabled: Boolean
		get() = false

	public override fun clone(): Album

	val showCamera: Boolean

	data class AlbumStyle(
		val selectedBgColor: Int
	) {
		override fun toString(): String {
			return "Style(selectedBgColor=$selectedBgColor)"
		}
	}

	companion object {
		const val CAT_SMART = 9
		const val MIN_NORMAL_ALBUM_PICTURE = 20
		const val MIN_ANNUAL_ALBUM_PICTURE = 50
		const val MAX_ALBUM_PICTURE_LIMIT = 1000
		const val MAX_ALBUM_REMOTE_PICTURE_LIMIT = 100
	}
}
