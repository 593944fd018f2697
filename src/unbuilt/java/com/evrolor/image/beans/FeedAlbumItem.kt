/*
 * An album backed by a mutable ArrayList that is never the all-album and always valid, and grows
 * by appending pictures.
 */
package com.evrolor.image.beans

interface FeedAlbumItem : AlbumItem {
    override val pictureItems: ArrayList<Picture>

    val id : String
    val coverUrl: String
    val thumbUrl: String

    override val isAllAlbum: Boolean
        get() = false

    override val isValid: Boolean
        get() = true

    fun addPictureItem(pictureItem : Picture) {
        pictureItems.add(pictureItem)
    }

    fun addPictureItemAll(pictureItems: List<Picture>) {
        pictureItems.let {
            // The parameter shadows the property, so this is needed to add the given list onto the
            // album's own list.
            this.pictureItems.addAll(it)
        }
    }
}
