/*
 * Builds and renders one flat, mixed row list for an image picker grid: an optional camera tile,
 * an optional album header, day headers and picture cells. initItems turns picker elements into
 * PickerItem rows in display order and groups consecutive elements by calendar day unless plain
 * mode is asked for. Day and Album rows keep references to the elements under them, so select-all
 * can act on a whole group. addTakenPhoto, updateDaySection and updateAlbumHeader then edit or
 * refresh that same list in place and send the matching RecyclerView notifications, while clicks
 * go to the OnPictureItemListener with the row's current adapter position.
 */
package com.evrolor.image.ui.imagepicker

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.utils.DateUtils
import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.interfaces.OnPictureItemListener
import com.evrolor.image.utils.ImageUtil

internal class ImagePickerAdapter(
    private val context: Context,
    private val imageUtil: ImageUtil,
    private val listener: OnPictureItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Single source of truth for positions: every getItemViewType, bind and notify index refers to
     * this list, so header rows count as positions too.
     */
    private val items: ArrayList<PickerItem> = arrayListOf()

    /**
     * Appends to items without clearing them, so a second call adds a second copy of every row.
     * Grouped example: dates Mon, Mon, Tue give Day(Mon), Element, Element, Day(Tue), Element,
     * with each Day's children holding its two or one elements.
     */
    fun initItems(
        items: List<PickerElement>,
        taken: List<PickerElement>,
        albumItem: AlbumItem?,
        isPlain: Boolean
    ) {
        if (isPlain) {
            if (albumItem?.isAllAlbum == true) {
                // For the all album, taken photos come before the loaded items.
                this.items.addAll(taken.map { PickerItem.Element(it) })
            }
            this.items.addAll(items.map { PickerItem.Element(it) })
        } else {
            var currentDay: PickerItem.Day? = null

            if (albumItem?.isAllAlbum == true) {
                // The camera tile is added only on devices reporting any camera, so it may be
                // missing from index 0.
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    this.items.add(PickerItem.Camera)
                }
            }

            // A header is built only for a specific album, never for the all album; first() throws
            // if that album has no pictures. Being added before any Day keeps it at index 0.
            val currentAlbum = albumItem?.takeIf { !it.isAllAlbum }?.let { item ->
                PickerItem.Album(
                    cover = item.pictureItems.first(),
                    title = item.name,
                    count = item.photoCount
                )
            }?.also {
                this.items.add(it)
            }

            // Reassigns the captured currentDay, so the loop below sees the new group immediately;
            // the Day is also attached to the album header for album-wide select-all.
            fun createDay(date: Long): PickerItem.Day {
                // Start a new day group and attach it to the album header
                currentDay = PickerItem.Day(date)
                this.items.add(currentDay!!)
                currentAlbum?.children?.add(currentDay!!)
                return currentDay!!
            }

            // Taken photos lead for the all album, so they join or open the first day group.
            val pictureItems = if (albumItem?.isAllAlbum == true) taken + items else items
            pictureItems.forEach { pictureItem ->
                if (currentDay != null) {
                    // A new group starts whenever the element's day differs from the current
                    // group's day, so dates out of order produce several headers for the same day.
                    if (DateUtils.getDaysBetween(
                            pictureItem.element.metadata.date,
                            currentDay?.date ?: 0L
                        ) != 0
                    ) {
                        createDay(pictureItem.element.metadata.date)
                    }
                } else {
                    createDay(pictureItem.element.metadata.date)
                }

                // The element is recorded under its Day before its row is added, so the header's
                // select-all sees it.
                currentDay!!.children.add(pictureItem)
                this.items.add(PickerItem.Element(pictureItem))
            }
        }

        notifyDataSetChanged()
    }

    fun updateDaySection(position: Int) {
        // Finds the nearest Day header above position; for rows Camera, Day, E, E, Day, E and
        // position 5, the search over indices 0..4 returns 4.
        val dayIndex = items.subList(0, position).indexOfLast { it is PickerItem.Day }
        notifyItemChanged(dayIndex)
    }

    /**
     * Expects index 0 to hold the camera tile or album header and index 1 the newest day header.
     */
    fun addTakenPhoto(element: PickerElement) {
        // Check if we have to create a new day section
        val startGroup = items.getOrNull(1)
        val isSameDay = startGroup is PickerItem.Day &&
                DateUtils.getDaysBetween(element.image.metadata.date, startGroup.date) == 0

        val adjustIndex = if (isSameDay.not()) {
            items.add(1, PickerItem.Day(element.image.metadata.date))
            1
        } else {
            0
        }

        // The new photo always goes right after the header at 1, whether that header was just
        // created or already matched the day, and is recorded under it for select-all.
        (items[1] as PickerItem.Day).children.add(0, element)
        items.add(2, PickerItem.Element(element))
        // New header case: rows were inserted at 1 and 2, so this notifies start 1, count 2;
        // same-day case notifies start 2, count 1.
        notifyItemRangeInserted(2 - adjustIndex, 1 + adjustIndex)
    }

    fun getElementOrNull(position: Int): PickerElement? {
        return (items.getOrNull(position) as? PickerItem.Element)?.element
    }

    fun getIndex(element: PickerElement): Int {
        // Works because Element.equals also accepts a PickerElement and compares images; other row
        // types never match, and -1 means not found.
        return items.indexOfFirst { it.equals(element) }
    }

    fun updateAlbumHeader() {
        // first() throws on an empty list, so call this only after initItems has added rows.
        if (items.first().type == PickerItem.TYPE_ALBUM) {
            notifyItemChanged(0)
        }
    }

    /**
     * Headers and the camera tile fill the whole row; each picture takes one span cell.
     */
    fun getSpanSize(position: Int, maxSpan: Int): Int =
        when (getItemViewType(position)) {
            PickerItem.TYPE_ALBUM,
            PickerItem.TYPE_DAY,
            PickerItem.TYPE_CAMERA -> maxSpan
            else -> 1
        }

    override fun getItemId(position: Int): Long {
        // Day's hash depends only on date, because its children are not constructor properties.
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PickerItem.TYPE_DAY -> {
                val view = inflater.inflate(R.layout.item_picker_day, parent, false)
                DayItemViewHolder(view)
            }
            PickerItem.TYPE_CAMERA -> {
                val view = inflater.inflate(R.layout.item_camera, parent, false)
                CameraItemViewHolder(view)
            }
            PickerItem.TYPE_ALBUM -> {
                val view = inflater.inflate(R.layout.item_picker_album, parent, false)
                AlbumItemViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_picker_element, parent, false)
                ImageItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is PickerItem.Element -> {
                val typedHolder = holder as ImageItemViewHolder
                typedHolder.bind(item)
                // adapterPosition is read at click time, so the position stays correct after rows
                // are inserted above without rebinding.
                holder.itemView.setOnClickListener {
                    listener.onElementClick(holder.adapterPosition)
                    // A click may change selection, so the header's select-all label is redrawn.
                    updateAlbumHeader()
                }
                holder.itemView.setOnLongClickListener {
                    listener.onLongClick(holder.adapterPosition)
                    true
                }
            }
            is PickerItem.Day -> {
                val typedHolder = holder as DayItemViewHolder
                typedHolder.bind(item)
                typedHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_day_select_all)
                    .setOnClickListener {
                        // The current all-selected state is passed so the listener can choose
                        // between selecting and deselecting the day.
                        listener.onElementsSelect(
                            item.children,
                            holder.adapterPosition,
                            item.isAllSelected()
                        )
                    }
            }
            is PickerItem.Album -> {
                val typedHolder = holder as AlbumItemViewHolder
                typedHolder.bind(item)
                // Set after bind returns, so this replaces the listener AlbumItemViewHolder.bind
                // put on the same view; the album's children are flattened across all its days.
                typedHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_album_select_all)
                    .setOnClickListener {
                        listener.onElementsSelect(
                            item.children.flatMap { it.children },
                            holder.adapterPosition,
                            item.isAllSelected()
                        )
                    }
            }
            is PickerItem.Camera -> {
                holder.itemView.setOnClickListener {
                    listener.onCameraClick()
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ImageItemViewHolder) {
            // Stops a pending load so a slow result cannot land in a view already reused for
            // another element.
            imageUtil.cancelRequest(holder.itemView.findViewById(R.id.iv_picker_image))
        }
        super.onViewRecycled(holder)
    }

    sealed class PickerItem {

        abstract val type: Int

        /**
         * Two rows, or a row and a bare PickerElement, count as equal when they hold the same
         * image, whatever their other fields.
         */
        data class Element(val element: PickerElement) : PickerItem() {
            override val type: Int = TYPE_ELEMENT

            override fun equals(other: Any?): Boolean {
                return when (other) {
                    is Element -> this.element.image == other.element.image
                    is PickerElement -> this.element.image == other.image
                    else -> false
                }
            }
        }

        data class Day(val date: Long) : PickerItem() {
            override val type: Int = TYPE_DAY
            /**
             * Declared outside the constructor, so children take no part in equals, hashCode or
             * getItemId.
             */
            val children = arrayListOf<PickerElement>()

            fun isAllSelected(): Boolean {
                // all() is true for an empty list, so a day without children shows the deselect
                // label.
                return children.all { it.isSelected }
            }
        }

        data class Album(val cover: Picture, val title: String, val count: Int) : PickerItem() {
            override val type: Int = TYPE_ALBUM
            val children = arrayListOf<Day>()

            fun isAllSelected(): Boolean {
                // True only if every day is fully selected; an album with no days also counts as
                // all selected.
                return children.all { it.isAllSelected() }
            }
        }

        object Camera : PickerItem() {
            override val type: Int = TYPE_CAMERA

            override fun equals(other: Any?): Boolean {
                return other is Camera
            }
        }

        companion object {
            const val TYPE_ELEMENT = 0
            const val TYPE_CAMERA = 1
            const val TYPE_DAY = 2
            const val TYPE_ALBUM = 3
        }
    }

    internal inner class ImageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(imageElement: PickerItem.Element) {
            with(imageElement.element) {
                loadImageAsync(
                    imageUtil,
                    itemView.findViewById(R.id.iv_picker_image),
                    format = ImageUtil.ImageFormat.FORMAT_MOB
                )
                // The resolution warning shows only for a selected element that is not high
                // resolution.
                itemView.findViewById<Group>(R.id.group_res_warning).isVisible = isSelected && isHighRes.not()
                itemView.findViewById<View>(R.id.v_image_selected).isVisible = isSelected
                // Overlay colour and label come from the element's style, so different elements
                // can be marked differently.
                itemView.findViewById<View>(R.id.v_image_selected).setBackgroundColor(
                    ContextCompat.getColor(itemView.context, style.selectedColorRes)
                )
                itemView.findViewById<TextView>(R.id.tv_image_selected).isVisible = isSelected
                itemView.findViewById<TextView>(R.id.tv_image_selected).text = style.selectedText
                itemView.findViewById<ImageView>(R.id.iv_image_selected).isVisible =
                    style.isCheckBoxEnabled

                itemView.findViewById<ImageView>(R.id.iv_image_selected)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, if (isSelected)
                                R.drawable.btn_element_selected
                            else
                                R.drawable.btn_element_unselected
                        )
                    )
            }
        }
    }

    internal inner class DayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(dayElement: PickerItem.Day) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_day)
                .text = DateUtils.getSimpleDayLabel(dayElement.date)

            itemView.findViewById<AppCompatTextView>(R.id.tv_day_select_all).setText(
                if (dayElement.isAllSelected()) R.string.button_deselect_all
                else R.string.button_select_all
            )
        }
    }

    internal inner class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(albumElement: PickerItem.Album) {
            with(itemView) {
                // The cover loads in FORMAT_RET with a 300 by 300 custom shape, unlike the
                // FORMAT_MOB grid cells.
                albumElement.cover.loadImageAsync(
                    imageUtil,
                    findViewById(R.id.iv_album_cover),
                    format = ImageUtil.ImageFormat.FORMAT_RET,
                    customShape = ImageUtil.CustomShape(300, 300)
                )
                findViewById<AppCompatTextView>(R.id.tv_album_title).text = albumElement.title
                // Shows the album's photoCount, not the number of elements collected under its
                // days.
                findViewById<AppCompatTextView>(R.id.tv_album_element_count).text =
                    albumElement.count.toString()
                findViewById<AppCompatTextView>(R.id.tv_album_select_all).setText(
                    if (albumElement.isAllSelected()) R.string.button_deselect_all
                    else R.string.button_select_all
                )

                findViewById<AppCompatTextView>(R.id.tv_album_select_all).setOnClickListener {
                    // Flips every element under the album to the opposite of the current
                    // all-selected state, then redraws the whole list because day headers and
                    // cells all change.
                    val isAllSelected = albumElement.isAllSelected()
                    albumElement.children.flatMap { it.children }.forEach {
                        it.isSelected = !isAllSelected
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Has no bind; its only behaviour is the click listener set in onBindViewHolder.
     */
    internal inner class CameraItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
