/*
 * Drives a photo-picker grid in a RecyclerView: an optional gallery cell at position 0, followed
 * by one cell per picture. Pictures are wrapped as PickerItem.Element values. A separate
 * selectedPictures list records the chosen pictures with a zero-based pick order, which cells show
 * as a 1-based number. A click goes to the listener, which can call select to toggle the element.
 * New picks join the end of the order, while removing a pick renumbers the later picks and
 * refreshes their cells.
 */
package com.evrolor.talretor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.databinding.ItemEntrySuggestionPhotoBinding

class EntryAutoAdapter(
    private val context: Context,
    private val listener: OnEntrySuggestionPhotoClickListener,
    private val imageUtil: ImageUtil = ImageUtil.getInstance(context)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Cells in display order; the Gallery entry, when present, sits at index 0.
     */
    private val items = ArrayList<PickerItem>()
    /**
     * Kept in pick order, so each entry's list position equals its index; removeSelectedItem
     * relies on that.
     */
    private val selectedPictures = ArrayList<SelectedItem>()
    var isLoading = false

    fun addGalleryItem() {
        // Inserts only when the first item isn't already the gallery, so repeated calls add one
        // entry. setItems clears the list, so call this after it; neither method notifies the
        // RecyclerView.
        if (items.isEmpty() || items[0].type != PickerItem.Gallery.type)
            items.add(0, PickerItem.Gallery)
    }

    /**
     * A non-null selected list replaces the current selection, numbering picks by their position
     * in it; with null, the existing selection stays but every new element starts unselected.
     */
    fun setItems(items: List<Picture>, selected: List<Picture>? = null) {
        selected?.let {
            selectedPictures.clear()
            selectedPictures.addAll(it.mapIndexed { index, image -> SelectedItem(index, image) })
        }
        this.items.clear()
        this.items.addAll(
            items.map { PickerItem.Element(PickerElement(selected?.contains(it) == true, true, it)) })

    }

    fun getSelectedItems(): List<Picture> {
        return selectedPictures.map { it.picture }
    }

    fun getSelectedItemsByOrder(): List<Picture> {
        // Sorts by index, e.g. entries with indexes 2, 0, 1 come back in the order 0, 1, 2.
        return selectedPictures.sortedBy { it.index }.map { it.picture }
    }

    fun clearSelectedImages() {
        selectedPictures.clear()
    }

    /**
     * Flips the element's flag, then adds or removes it; position is used only for the refresh
     * when adding.
     */
    fun select(position: Int, item: PickerElement) {
        item.isSelected = !item.isSelected
        if (item.isSelected)
            addSelectedItem(position, item)
        else
            removeSelectedItem(item)
    }

    private fun addSelectedItem(position: Int, image: PickerElement) {
        // A new pick takes the next index, e.g. with two already chosen the third gets index 2 and
        // shows 3.
        selectedPictures.add(SelectedItem(selectedPictures.size, image.element))
        notifyItemChanged(position)
    }

    // Removes the picture from the selection, shifts the order of the later selections down by one
    // and refreshes every affected cell.
    private fun removeSelectedItem(image: PickerElement) {
        val removedIndex = selectedPictures.indexOfFirst { it.picture == image.element }
        if (removedIndex > -1) {
            val item = selectedPictures.removeAt(removedIndex)

            // With picks A0, B1, C2 and B removed (removedIndex 1), this is [C], start is [A], and
            // C becomes index 1.
            val itemsToDecrement = selectedPictures.filter { it.index > removedIndex }
            val start = selectedPictures.dropLastWhile { it.index >= removedIndex }

            itemsToDecrement.forEach { it.index-- }
            selectedPictures.clear()
            // A SelectedItem never equals another SelectedItem, so union keeps every entry and
            // just appends the shifted ones after the earlier ones.
            selectedPictures.addAll(start.union(itemsToDecrement))

            // Element.equals accepts a Picture, so these lookups find the adapter positions whose
            // order labels changed.
            val itemsToDecrementPositions = itemsToDecrement.map { items.indexOfFirst { p -> p == it.picture } }
            val removedItemPosition = items.indexOfFirst { it == item.picture }

            notifyItemChanged(removedItemPosition)
            itemsToDecrementPositions.forEach { notifyItemChanged(it) }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 gets the gallery layout; any other type gets the photo cell.
        return if (viewType == PickerItem.Gallery.type) {
            GalleryViewHolder(inflater.inflate(R.layout.item_entry_image_library, parent, false))
        } else {
            AutoEntryViewHolder(ItemEntrySuggestionPhotoBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is PickerItem.Element -> {
                (holder as AutoEntryViewHolder).apply {
                    bindSuggestionViews(item.element)
                    // The listener gets the position captured at bind time plus the element, which
                    // select can then toggle.
                    itemView.setOnClickListener { listener.onItemClick(this@EntryAutoAdapter, position, item.element) }
                }
            }
            is PickerItem.Gallery -> {
                holder.itemView.setOnClickListener { listener.onGalleryClick() }
            }
        }
    }

    inner class AutoEntryViewHolder(internal val binding: ItemEntrySuggestionPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindSuggestionViews(item: PickerElement) {
            binding.apply {
                rlSelectedMark.visibility = View.VISIBLE
                ivSelectedCircle.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                tvSelectedImageOrder.text = if (item.isSelected) {
                    // The label is the pick order plus one, e.g. index 0 shows 1; a picture
                    // missing from the selection shows nothing.
                    selectedPictures.firstOrNull { it.picture == item.element }?.displayIndex ?: ""
                } else ""
                item.loadImageAsync(imageUtil, ivPhoto, ImageUtil.ImageFormat.FORMAT_MOB)
            }
        }
    }

    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    data class SelectedItem(var index: Int, val picture: Picture) {
        val displayIndex: String
            get() = (index + 1).toString()

        /**
         * True only against an Element wrapping the same picture.
         */
        override fun equals(other: Any?): Boolean {
            when (other) {
                is PickerItem.Element ->
                    return other.element.image == picture
            }
            return false
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + picture.hashCode()
            return result
        }
    }

    interface OnEntrySuggestionPhotoClickListener {
        fun onItemClick(adapter: EntryAutoAdapter, position: Int, item: PickerElement)

        /**
         * Default no-op, so implementers without a gallery cell need not override it.
         */
        fun onGalleryClick() {}
    }

    sealed class PickerItem {
        abstract val type: Int

        companion object {
            const val TYPE_ELEMENT = 0
            const val TYPE_GALLERY = 1
        }

        data class Element(val element: PickerElement) : PickerItem() {
            override val type = TYPE_ELEMENT

            override fun hashCode(): Int {
                return element.hashCode()
            }

            /**
             * Matches a Picture, an Element or a PickerElement by its underlying image, which the
             * indexOfFirst lookups in removeSelectedItem depend on.
             */
            override fun equals(other: Any?): Boolean {
                if (other is Picture) {
                    return this.element.image == other
                } else if (other is Element) {
                    return this.element.image == other.element.image
                } else if (other is PickerElement) {
                    return this.element.image == other.image
                }
                return false
            }
        }

        object Gallery : PickerItem() {
            override val type = TYPE_GALLERY
            override fun equals(other: Any?): Boolean {
                return other is Gallery
            }
        }
    }
}
