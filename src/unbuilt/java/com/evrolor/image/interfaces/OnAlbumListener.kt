/*
 * Callbacks to toggle album visibility and report a chosen album with a possibly null photo list.
 */
package com.evrolor.image.interfaces

import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.Picture

interface OnAlbumListener {
    fun setAlbumVisibility(visible: Boolean)
    fun onSelectedAlbum(album: AlbumItem, albumPhotos: List<Picture>?)
}
