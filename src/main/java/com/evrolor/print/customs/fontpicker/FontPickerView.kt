/*
 * A horizontal strip of font cards where exactly one font can be highlighted. `submitFonts` works
 * out which font counts as selected, builds adapter items that pair each font with a selected
 * flag, and scrolls to the selection once the list diff is applied. A card click sends the font id
 * back through `onFontSelected`. That method resubmits the same font list with the new id and then
 * tells `onSelectedFontChanged`. The adapter's diff callback rebinds only the cards whose flag
 * changed.
 */
package com.evrolor.print.customs.fontpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorUtils
import app.ui.binding3.FontItemBinding
import decorations.SmartFilter
import app.image.glide.ImageUtil
import javax.inject.Inject
import print.model.Font as FontInfo
import app.resources3.ColorResourceIds
import app.ui.DimensionUtils
import app.ui.Logger.logErrorTagged
import app.fontpicker.InjectableFontPickerView

class FontPickerView(
    context: Context,
    attrs: AttributeSet?
) : InjectableFontPickerView(context, attrs) {

    @Inject
    lateinit var imageUtil: ImageUtil

    var onSelectedFontChanged: ((String) -> Unit)? = null

    private lateinit var fonts: List<FontInfo>

    /**
     * Height is 2 × 8dp + 48dp = 64dp, which is 8dp padding above and below one 48dp card row.
     * Horizontal padding is 16dp. With `clipToPadding` off, cards can scroll through that padding.
     */
    private val recyclerView =
        RecyclerView(context).apply {
            // A fixed id is needed because `ConstraintSet` connects views by id.
            id = 2000
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                2 * DimensionUtils.dp(context, DEFAULT_SPACING) + DimensionUtils.dp(context, 48)
            )
            clipToPadding = false
            setPadding(
                DimensionUtils.dp(context, DEFAULT_SPACING * 2),
                DimensionUtils.dp(context, DEFAULT_SPACING),
                DimensionUtils.dp(context, DEFAULT_SPACING * 2),
                DimensionUtils.dp(context, DEFAULT_SPACING)
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SmartFilter(context, DEFAULT_SPACING * 2))
        }

    /**
     * Clicks give only the font id, and selection state is kept by this view rather than by the
     * adapter.
     */
    private val adapter: FontAdapter = FontAdapter(context, imageUtil).apply {
        onItemClickListener = { onFontSelected(it) }
    }

    private var selectedFontId: String? = null

    /**
     * Scrolls at most once per view instance, because `scrolledToSelection` is only ever set to
     * true. Later resubmits, such as one after a user click, leave the scroll position alone.
     */
    private fun scrollToSelected(fonts: List<FontInfo>, selectedFontId: String) {
        if (scrolledToSelection) {
            return
        }

        scrolledToSelection = true
        val index = fonts.indexOfFirst { it.fontId == selectedFontId }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // If the chosen card is already between the first and last visible positions, nothing
        // moves.
        if (index !in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            layoutManager.scrollToPosition(index)
        }
    }

    private var scrolledToSelection = false

    init {
        recyclerView.adapter = adapter
    }

    init {
        // Only the layout editor preview takes this path. It gets three sample fonts with "visby"
        // highlighted.
        if (isInEditMode) {
            submitFonts(listOf(
                FontInfo("ttnorms", "TTNorms-Regular", "font4tPXjNcFGJZW"),
                FontInfo("visby", "VisbyRoundCF-Regular", "fontjCaABjf9FG1c"),
                FontInfo("carrig", "Carrig-Text", "fonti=9OpNvP91ze")
            ), "visby")
        }
    }

    init {
        addView(recyclerView)

        // The clone must come after `addView`, so the copied constraints include the recycler
        // view. Its four edges are then pinned to this parent.
        ConstraintSet().apply {
            clone(this@FontPickerView)
            connect(recyclerView.id, ConstraintSet.START, id, ConstraintSet.START)
            connect(recyclerView.id, ConstraintSet.END, id, ConstraintSet.END)
            connect(recyclerView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(recyclerView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            applyTo(this@FontPickerView)
        }
    }

    fun submitFonts(fonts: List<FontInfo>, selectedFontId: String) {
        // Zero matches, or more than one match for the id, clears the stored selection. For
        // example, ids [a, b, b] with "b" gives a count of 2, so `selectedFontId` becomes null.
        val containsCurrentSelection = fonts.count { it.fontId == selectedFontId }

        if (containsCurrentSelection != 1) {
            logErrorTagged("FontPickerView", "No supported font found. Showing no selected option")

            // Hide current selection
            this.selectedFontId = null
        } else {
            this.selectedFontId = selectedFontId
        }
        this.fonts = fonts

        // Each item's flag compares against the requested id parameter, not the stored field.
        val items = fonts.map { FontAdapter.Item(it, it.fontId == selectedFontId) }

        // The commit callback runs after the diff is applied, so the positions that
        // `scrollToSelected` checks belong to the new list.
        adapter.submitList(items) {
            scrollToSelected(fonts, selectedFontId)
        }
    }

    private fun onFontSelected(fontId: String) {
        // Tapping the card that is already selected does nothing. Any other card rebuilds the
        // items, and the callback is called afterwards.
        if (fontId != selectedFontId) {
            submitFonts(fonts, fontId)
            onSelectedFontChanged?.invoke(fontId)
        }
    }

    companion object {
        private const val DEFAULT_SPACING = 8
    }

    class FontAdapter(
        private val context: Context,
        private val imageUtil: ImageUtil
    ) : ListAdapter<FontAdapter.Item, FontAdapter.FontViewHolder>(FontDiffCallback()) {

        class FontViewHolder(val binding: FontItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Two items are equal when both the font and the selected flag match. `hashCode` combines
         * the same two fields, so the two stay consistent.
         */
        class Item(val font: FontInfo, val isSelected: Boolean) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Item) return false

                if (font != other.font) return false
                if (isSelected != other.isSelected) return false

                return true
            }

            override fun hashCode(): Int {
                var result = font.hashCode()
                result = 31 * result + isSelected.hashCode()
                return result
            }

            override fun toString(): String {
                return "Item(font=$font, isSelected=$isSelected)"
            }
        }

        /**
         * Rows are matched by `fontId`, and their contents are compared only by the selected flag.
         * A font whose other fields change but keeps its id and flag is not rebound.
         */
        class FontDiffCallback : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                hasSameFont(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                hasSameSelection(oldItem, newItem)

            private fun hasSameFont(oldItem: Item, newItem: Item) =
                oldItem.font.fontId == newItem.font.fontId

            private fun hasSameSelection(oldItem: Item, newItem: Item) =
                oldItem.isSelected == newItem.isSelected
        }

        var onItemClickListener: ((String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val binding = FontItemBinding.inflate(LayoutInflater.from(context), parent, false)

            return FontViewHolder(binding).also {
                it.itemView.setOnClickListener { view ->
                    val position = it.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener?.invoke(getItem(position).font.fontId)
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            val item = getItem(position)

            val pictureGuid = item.font.pictureGuid

            holder.binding.also {
                imageUtil.loadStamp(pictureGuid, it.fontIcon)

                // A selected card has a white icon tint on a purple background. An unselected card
                // has its tint cleared and a white background. Both branches set both values,
                // since a recycled holder may still show the previous row's state.
                val forColor = if(item.isSelected) ColorResourceIds.white else null
                it.fontIcon.imageTintList = forColor?.let { colorId -> ColorUtils.getColorStateList(context, colorId) }
                it.cardView.setCardBackgroundColor(if(item.isSelected) ColorUtils.getColor(context, ColorResourceIds.purple_loading) else ColorUtils.getColor(context, ColorResourceIds.white))
            }
        }

    }
}
