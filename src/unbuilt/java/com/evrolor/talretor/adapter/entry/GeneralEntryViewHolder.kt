/*
 * Binds one general entry card in a RecyclerView: text fields, a time label in the entry's own
 * timezone, click listeners, and the entry's pictures laid out in a grid collage. Pictures come
 * straight from a RemoteEntry, or from an asynchronous database query for a local Entry.
 * pictureEntry remembers the item last bound, so a query that finishes after the holder is reused
 * is dropped. The collage click listener is set once in init and reads the pictures field, so
 * clicks do nothing until setPictures has run.
 */
package com.evrolor.talretor.adapter.entry

import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.collage.GridCollageView
import com.evrolor.common.utils.DateUtils
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.databinding.CardEntryGeneralBinding
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.EntryPicture
import com.evrolor.talretor.db.entities.EntryPicture_Table
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.raizlabs.android.dbflow.sql.language.SQLite

import org.joda.time.LocalDateTime

class GeneralEntryViewHolder(val binding: CardEntryGeneralBinding, entryAdapter: EntryAdapter) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Screen width in pixels, used as the load width of every picture; the height is width divided
     * by the picture's ratio, so 1080 with ratio 1.5 gives 720.
     */
    private val itemSize = binding.root.context.resources.displayMetrics.widthPixels
    /**
     * Last list given to setPictures, and the list that collage clicks send on to the listener.
     */
    private var pictures: List<KnownPicture>? = null
    /**
     * Item last passed to bindPictureEntryView; the query callback checks identity against it.
     */
    private var pictureEntry: EntryItem? = null

    init {

        binding.gcEntryPictures.setOnGridCollageListener(object : GridCollageView.OnGridCollageListener {
            override fun onItemClick(position: Int, view: View) {
                if (pictures != null) {
                    entryAdapter.mListener.onImageClick(position, pictures, view)
                }
            }
        })
    }

    private fun setPictures(@ColorInt tripColor: Int, pictures: List<KnownPicture>?) {
        this.pictures = pictures
        var pics = this.pictures
        if (pics != null) {
            // An empty list is treated like null, so nothing is laid out or loaded, but the
            // pictures field still holds that empty list.
            if (pics.isEmpty()) pics = null
            if (pics != null) {
                // The layout depends on the picture count and the first two ratios; a single
                // picture passes its own ratio for both.
                binding.gcEntryPictures.setViewType(pics.size, pics[0].metadata.ratio, if (pics.size > 1) pics[1].metadata.ratio else pics[0].metadata.ratio)
                // Each collage view is matched to the picture at the same index, so there must be
                // at least as many pictures as views.
                binding.gcEntryPictures.views.forEachIndexed { i, v ->
                    val picture = pics[i]
                    picture.loadImageAsync(ImageUtil.getInstance(binding.root.context), v as ImageView, ImageUtil.ImageFormat.FORMAT_RET, ImageUtil.CustomShape(itemSize, (itemSize / picture.metadata.ratio).toInt(), tripColor))
                }
            }
        }
    }

    fun bindTextEntryView(position: Int, entryItem: EntryItem, showEdit: Boolean, showComments: Boolean, listener: EntryAdapter.OnEntryClickListener) {


        binding.entry = entryItem
        binding.showEdit = showEdit
        binding.showComments = showComments

        // createDate is shown as hour and minute in the entry's own zone, not the device's.
        val formattedDateTime = LocalDateTime(entryItem.createDate, DateUtils.refinedDateTimeZone(entryItem.timezone)).toString("HH:mm")
        binding.formattedDateTime = formattedDateTime
        // Visibility 0 makes the icon open editing; otherwise it opens the map, with the entry
        // only when both coordinates are nonzero.
        if (entryItem.visibility == 0) {
            binding.tvEntryCategoryIcon.setOnClickListener { listener.onEntryEdit(position, entryItem.categoryId, entryItem.id) }
        } else if (entryItem.lat != 0.0 && entryItem.lng != 0.0) {
            binding.tvEntryCategoryIcon.setOnClickListener { listener.onMapClick(entryItem, true) }
        } else {
            binding.tvEntryCategoryIcon.setOnClickListener { listener.onMapClick(null, true) }
        }
        binding.llEntryEdit.setOnClickListener { listener.onEntryEdit(position, entryItem.categoryId, entryItem.id) }
        binding.rlEntryReaction.setOnClickListener { listener.onBottomSheetOpened(0, position, 2, null) }
        // Applies the binding values now rather than on the next frame.
        binding.executePendingBindings()
    }

    fun bindPictureEntryView(entryItem: EntryItem, tripColor: Int) {
        pictureEntry = entryItem
        // Remote pictures are already in memory; local ones are queried by index ascending. Other
        // item types load nothing.
        if (entryItem is RemoteEntry) {
            setPictures(tripColor, entryItem.entryPictures)
        } else if (entryItem is Entry)
            SQLite.select().from(EntryPicture::class.java).where(EntryPicture_Table.localEntryId.`is`(entryItem.localEntryId))
                    .orderBy(EntryPicture_Table.index, true)
                    .async()
                    .queryListResultCallback { transaction, tResult -> if (pictureEntry === entryItem) setPictures(tripColor, tResult) }
                    .execute()
    }
}
