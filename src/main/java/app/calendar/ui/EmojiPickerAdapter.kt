/*
 * Shows an emoji picker as one flat list: each category header is followed by one sticker row per
 * emoji, and the list goes to ListAdapter for diffing. `setCategories` also keeps its own copy in
 * `items`, which `getCategoryAt`, `findCategoryPosition` and `findStickerSection` read, while
 * binding reads the list the adapter has submitted. While binding, a sticker matching
 * `selectedSymbol` is marked and any other sticker is masked. Taps go to the listener along with
 * the sticker's first emoji.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.EmojiPickerAdapter.PickerItem.CategorySection
import app.calendar.ui.EmojiPickerAdapter.PickerItem.Sticker
import app.ui.binding3.StickerCategoryItemBinding
import app.ui.binding3.StickerItemBinding
import com.evrolor.image.stickers.Emoji
import print.model.EmojiCategory

class EmojiPickerAdapter(private val listener: OnEmojiSelectedListener) :
    ListAdapter<EmojiPickerAdapter.PickerItem, RecyclerView.ViewHolder>(PickerItemDiffCallback()) {

    /**
     * The list last built by `setCategories`; it is cleared and rebuilt on each call, and is never
     * handed to the adapter directly.
     */
    private val items = ArrayList<PickerItem>()

    private var selectedSymbol: String? = null

    /**
     * Ids come from hashing the same keys that `PickerItemDiffCallback.areItemsTheSame` compares:
     * the category name for a header, the first emoji's symbol for a sticker.
     */
    override fun getItemId(position: Int): Long = when (val pickerItem = getItem(position)) {
        is PickerItem.CategorySection -> pickerItem.emojiCategory.name.hashCode().toLong()
        is PickerItem.Sticker -> pickerItem.emojis.first().symbol.hashCode().toLong()
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * A sticker row resolves to its category through the `CategorySection` it was built with, so a
     * header and its stickers all return the same category.
     */
    fun getCategoryAt(position: Int): EmojiCategory =
        when (val pickerItem = items[position]) {
            is PickerItem.CategorySection -> {
                pickerItem.emojiCategory
            }
            is PickerItem.Sticker -> pickerItem.categorySection.emojiCategory
        }

    /**
     * Returns the index stored in the header when it was built, or null if no header has that
     * name.
     */
    fun findCategoryPosition(category: EmojiCategory.EmojiCategoryName) =
        items
            .filterIsInstance<CategorySection>()
            .firstOrNull { it.emojiCategory.name == category }
            ?.position

    /**
     * Returns the first sticker with any emoji of that symbol, or null; the whole `emojis` list is
     * checked, not just the first emoji.
     */
    fun findStickerSection(symbol: String) =
        items
            .filterIsInstance<Sticker>()
            .firstOrNull { it.emojis.any { emoji -> emoji.symbol == symbol }}

    fun getSelectedSymbol() = selectedSymbol

    fun isCategoryPosition(position: Int) = getItemViewType(position) == ViewType.CATEGORY

    fun setCategories(categories: List<EmojiCategory>) {
        items.clear()

        categories.forEach { category ->
            val categoryPosition = CategorySection(category, items.size)
            items.add(categoryPosition)

            category.emojis.forEach { emoji ->
                items.add(Sticker(emoji.asList(), items.size + 1, categoryPosition))
            }
        }
        // Submits a snapshot, so the next `items.clear()` does not alter the list the adapter is
        // diffing.
        super.submitList(items.toList())
    }

    fun setSelectedSymbol(symbol: String?){
        // Only stores the symbol; a row shows the new selection when it is next bound.
        this.selectedSymbol = symbol
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val pickerItem = getItem(position)) {
            is CategorySection -> (holder as CategoryViewHolder).bind(pickerItem)
            is Sticker -> {
                (holder as StickerViewHolder).let { stickerViewHolder ->
                    stickerViewHolder.bind(pickerItem)
                    // The tap always reports the first emoji, even when the selected symbol
                    // matched a later one.
                    val emojiSelected = pickerItem.emojis.first()
                    val stickerItemMatch = pickerItem.emojis.firstOrNull { it.symbol == selectedSymbol }
                    val emojiMatch = stickerItemMatch != null
                    // With a selection, the matching sticker loses its mask and gains the
                    // indicator, while every other sticker shows the mask.
                    if (selectedSymbol != null) {
                        stickerViewHolder.setPlaceholderHidden(emojiMatch)
                        stickerViewHolder.setSelectedIndicatorVisible(emojiMatch)
                    } else {
                        // Nothing selected: no sticker is masked and none is marked
                        stickerViewHolder.setPlaceholderHidden(true)
                        stickerViewHolder.setSelectedIndicatorVisible(false)
                    }
                    stickerViewHolder.binding.root.setOnClickListener {
                        // Reports the position this row held when it was bound.
                        listener.onEmojiSelected(position, emojiSelected)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than CATEGORY inflates a sticker row.
        return if (viewType == ViewType.CATEGORY) {
            CategoryViewHolder(StickerCategoryItemBinding.inflate(layoutInflater, parent, false))
        } else {
            StickerViewHolder(StickerItemBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Only sticker holders have an emoji to clear; header holders are skipped by the safe cast.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? StickerViewHolder)?.recycle()
    }

    interface OnEmojiSelectedListener {
        fun onEmojiSelected(position: Int, emoji: EmojiCategory.Emoji)
    }

    class PickerItemDiffCallback : DiffUtil.ItemCallback<PickerItem>() {
        /**
         * A header stays the same item across lists by category name, a sticker by its first
         * emoji's symbol, so a change of category or emoji order within a sticker counts as a new
         * item.
         */
        override fun areItemsTheSame(oldItem: PickerItem, newItem: PickerItem): Boolean =
            when (oldItem) {
                is CategorySection -> {
                    newItem is CategorySection && oldItem.emojiCategory.name == newItem.emojiCategory.name
                }
                is Sticker -> {
                    newItem is Sticker && oldItem.emojis.first().symbol == newItem.emojis.first().symbol
                }
            }

        /**
         * Selection is not compared, so changing `selectedSymbol` alone makes the diff rebind no
         * rows.
         */
        override fun areContentsTheSame(oldItem: PickerItem, newItem: PickerItem) =
            when (oldItem) {
                is CategorySection -> newItem is CategorySection && oldItem.emojiCategory == newItem.emojiCategory
                is Sticker -> newItem is Sticker && oldItem.emojis.first() == newItem.emojis.first()
            }
    }

    inner class CategoryViewHolder(private val binding: StickerCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategorySection) {
            binding.categoryName.setText(item.emojiCategory.categoryName)
        }
    }

    inner class StickerViewHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Sticker) {
            binding.emojiView.showEmoji(Emoji(item.emojis.first().symbol))
        }

        fun recycle() {
            binding.emojiView.clearEmoji()
        }

        fun setPlaceholderHidden(hidden: Boolean) {
            // GONE drops the mask from layout, while the indicator below uses INVISIBLE and keeps
            // its space.
            binding.mask.visibility = if (hidden) View.GONE else View.VISIBLE
        }

        fun setSelectedIndicatorVisible(visible: Boolean) {
            binding.selectedIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

    }

    /**
     * `position` in both kinds is the index assigned by `setCategories`; a sticker also holds its
     * header.
     */
    sealed class PickerItem {
        data class CategorySection(val emojiCategory: EmojiCategory, val position: Int) : PickerItem()

        data class Sticker(
            val emojis: List<EmojiCategory.Emoji>,
            val position: Int,
            val categorySection: CategorySection
        ) : PickerItem()

        /**
         * Maps each kind to the constant that `onCreateViewHolder` switches on.
         */
        val viewType
            get() =
                when(this) {
                    is CategorySection -> ViewType.CATEGORY
                    is Sticker -> ViewType.STICKER
                }
    }

    /**
     * The two view types; any value other than CATEGORY is treated as a sticker.
     */
    private object ViewType {
        const val CATEGORY = 0
        const val STICKER = 1
    }
}
