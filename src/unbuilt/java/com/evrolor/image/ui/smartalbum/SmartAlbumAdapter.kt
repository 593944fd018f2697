/*
 * Shows smart albums from a paged list as cards with a cover, a title and a photo count, and
 * reports taps as adapter positions. The DiffUtil callback it is given decides how page updates
 * are diffed. Each bind draws the card through the view holder and then replaces the card's click
 * listener.
 */
package com.evrolor.image.ui.smartalbum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.utils.ImageUtil

class SmartAlbumAdapter(
    private val context: Context,
    private val listener: OnAlbumClickListener,
    diffUtil: DiffUtil.ItemCallback<AlbumItem>,
    private val imageUtil: ImageUtil = ImageUtil.getInstance(context)
) :
    PagedListAdapter<AlbumItem, SmartAlbumAdapter.SmartAlbumViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartAlbumViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.card_smart_album, parent, false)
        return SmartAlbumViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SmartAlbumViewHolder, position: Int) {
        val tripAlbum = getItem(position)
        // getItem returns null for a placeholder when the paged list has not loaded that position
        // yet, and the holder is then left as it was.
        tripAlbum?.let {
            holder.bind(tripAlbum, imageUtil)
            // A new listener is set on every bind and replaces the one from the holder's previous
            // item.
            holder.itemView.findViewById<CardView>(R.id.cv_smart_album).setOnClickListener {
                // The click reports the holder's current adapter position, read at tap time.
                val currentPosition = holder.adapterPosition
                // NO_POSITION comes back when the item was removed or the layout has not caught
                // up, and such taps are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onAlbumClick(currentPosition)
                }
            }
        }
    }

    class SmartAlbumViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up the views on every call, fills the cover through AlbumItem with the given
         * ImageUtil, and writes the count as plain decimal text.
         */
        internal fun bind(tripAlbum: AlbumItem, imageUtil: ImageUtil) {
            tripAlbum.loadAlbumCover(imageUtil, itemView.findViewById<ImageView>(R.id.iv_smart_album_cover))
            itemView.findViewById<AppCompatTextView>(R.id.tv_smart_album_title).text =
                tripAlbum.name
            itemView.findViewById<AppCompatTextView>(R.id.tv_smart_album_photo_count).text =
                tripAlbum.photoCount.toString()
        }
    }

    interface OnAlbumClickListener {
        fun onAlbumClick(position: Int)
    }
}
