package com.evrolor.image.ui.melrebex

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.callbacks.AlbumListItem
import app.image.callbacks.ImageBeanCallback
import app.image.glide.ImageUtil
import com.bumptech.glide.Glide

/**
 * One album in the picker's album row: its cover, name and photo count. A tap selects the album;
 * a placeholder item shows an empty cell while the albums load.
 */
class PickableAlbumLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val name = TextView(context).apply { maxLines = 1 }
    private val count = TextView(context).apply { maxLines = 1 }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(count, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the item; [columns] is the number of albums shown side by side, which sets how many
     * lines the name may take.
     */
    fun bind(item: AlbumListItem, listener: ImageBeanCallback, imageUtil: ImageUtil, columns: Int) {
        when (item) {
            is AlbumListItem.AlbumItem -> {
                val album = item.album
                name.text = album.name
                name.maxLines = if (columns > 2) 1 else 2
                count.text = album.photoCount.toString()
                setBackgroundColor(if (album.isSelected) album.style.selectedBgColor else Color.TRANSPARENT)
                album.loadAlbumCover(imageUtil, cover)
                setOnClickListener { listener.onAlbumSelected(album) }
            }
            else -> {
                name.text = null
                count.text = null
                setBackgroundColor(Color.TRANSPARENT)
                cover.setImageDrawable(null)
                setOnClickListener(null)
            }
        }
    }

    /** Stops a cover load still running for the recycled cell. */
    fun onRecycled() {
        Glide.with(context.applicationContext).clear(cover)
        cover.setImageDrawable(null)
    }
}
