/*
 * Models the two kinds of rows in the album list, a wrapped album or one shared placeholder, each
 * with a view type number and a copy.
 */
package app.image.callbacks

import com.evrolor.image.beans.Album

sealed class AlbumListItem {
    class AlbumItem(val album: Album) : AlbumListItem() {
        override val viewType: Int
            get() = 0

        override fun copy(): AlbumItem {
            // The copy wraps a cloned album; the placeholder is a singleton object, so its copy is
            // itself.
            return AlbumItem(album.clone())
        }
    }

    object PlaceholderItem : AlbumListItem() {
        override val viewType: Int
            get() = 1

        override fun copy(): PlaceholderItem {
            return this
        }
    }

    abstract val viewType: Int

    abstract fun copy(): AlbumListItem

    companion object
}
