package com.evrolor.image.ui.melrebex

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.callbacks.AlbumListItem
import app.image.callbacks.ImageBeanCallback
import app.image.glide.ImageUtil

/**
 * One album of the picker's albums row: its cover, name and photo count. A selected album gets its
 * style's background colour; tapping an album hands it to the listener. A placeholder item shows an
 * empty card.
 */
class PickableAlbumLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cover = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val name = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val count = TextView(context).apply {
        maxLines = 1
    }

    private var item: AlbumListItem? = null

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val labels = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(count)
        }
        addView(labels, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /** The item last bound, or null while this view has shown none. */
    fun currentItem(): AlbumListItem? = item

    fun bind(albumsItem: AlbumListItem, listener: ImageBeanCallback, imageUtil: ImageUtil, columns: Int) {
        item = albumsItem
        when (albumsItem) {
            is AlbumListItem.AlbumItem -> {
                val album = albumsItem.album
                name.text = album.name
                count.text = album.photoCount.toString()
                setBackgroundColor(
                    if (album.isSelected) ContextCompat.getColor(context, album.style.selectedBgColor)
                    else Color.TRANSPARENT
                )
                album.loadAlbumCover(imageUtil, cover)
                setOnClickListener { listener.onAlbumSelected(album) }
            }
            is AlbumListItem.PlaceholderItem -> {
                name.text = null
                count.text = null
                cover.setImageDrawable(null)
                setBackgroundColor(Color.TRANSPARENT)
                setOnClickListener(null)
            }
        }
    }

    /** Drops the cover and the click target of a recycled view. */
    fun onRecycled() {
        cover.setImageDrawable(null)
        setOnClickListener(null)
    }
}
