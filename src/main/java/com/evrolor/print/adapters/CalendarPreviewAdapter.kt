/*
 * Shows a calendar preview as one list: a header row, then the cover page, then one row per
 * remaining calendar page, each backed by its own view holder type. submitPages builds that item
 * list, and getSpanSize tells a grid layout that the header and cover fill a whole row while
 * months share it. Every page holder draws with the shared scalePoint and isPortrait values, which
 * are read at bind time; updateScalePoint recomputes the scale and rebinds everything. The header
 * hosts a nested horizontal shape picker backed by productShapeAdapter, and it keeps its scroll
 * state across recycling through savedLayoutState.
 */
package com.evrolor.print.adapters

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.beans.Page
import app.ui.binding3.CalendarPreviewCoverBinding
import app.ui.binding3.CalendarPreviewItemBinding
import app.ui.binding3.PreviewHeaderBinding
import print.model.BookShapeOption
import print.model.CalendarPage
import touch.PopupBuilderHost
import app.resources6.StringIds
import app.ui.dpToPx
import app.ui.Logger.logDebugTagged

class CalendarPreviewAdapter(
    private val activity: Activity,
    val listener: PageClickListener,
    productShapeListener: ProductShapeAdapter.OnShapeClickListener
) : ListAdapter<CalendarPreviewAdapter.CalendarItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Owned by this adapter and shared by whichever header holder is bound; submitProducts fills
     * it and HeaderViewHolder.bind attaches it.
     */
    private val productShapeAdapter = ProductShapeAdapter(activity, productShapeListener)
    /**
     * Ratio of the reference page width to the space available in half a row; it stays 1 until
     * updateScalePoint accepts a finite value.
     */
    var scalePoint = 1f
        private set
    /**
     * Read only when a holder binds, so changing it shows on screen only after the rows rebind.
     */
    var isPortrait = false
    /**
     * Holds the header picker's scroll state from recycle until the next bind, which restores it
     * once and then clears it.
     */
    private var savedLayoutState: Parcelable? = null

    sealed class CalendarItem {
        object HeaderItem : CalendarItem()
        data class Cover(val calendarPage: CalendarPage) : CalendarItem()
        data class Month(val calendarPage: CalendarPage) : CalendarItem()

        fun getViewType(): Int = when (this) {
            is HeaderItem -> VIEW_TYPE_HEADER
            is Cover -> VIEW_TYPE_COVER
            is Month -> VIEW_TYPE_MONTH
        }
    }

    /**
     * The type comes from the item itself, so view types always agree with the constants used in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    /**
     * Marks every product whose productId equals selectedProductId; if none match, nothing is
     * selected and scrollToSelected leaves the picker where it is.
     */
    fun submitProducts(products: List<BookShapeOption>, selectedProductId: String) {
        productShapeAdapter.submitList(
            products.map { product ->
                ProductShapeAdapter.Item(
                    shape = product,
                    isSelected = product.productId == selectedProductId
                )
            }
        )
    }

    // Header and cover take the full row, months take half of it
    fun getSpanSize(position: Int): Int = when (getItem(position)) {
        is CalendarItem.HeaderItem, is CalendarItem.Cover -> 2
        is CalendarItem.Month -> 1
    }

    /**
     * The position - 1 offsets assume the header sits at index 0, which submitPages always
     * ensures, so the cover reports 0 and the month at adapter position 2 reports 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is CalendarItem.HeaderItem -> (holder as HeaderViewHolder).bind()
            is CalendarItem.Cover -> (holder as CoverViewHolder).bindCover(
                position = position - 1, // Subtract 1 for header offset
                cover = item.calendarPage.top
            )
            is CalendarItem.Month -> (holder as MonthViewHolder).bindMonth(
                position = position - 1, // Subtract 1 for header offset
                topPage = item.calendarPage.top,
                bottomPage = item.calendarPage.bottom
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                PreviewHeaderBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_COVER -> CoverViewHolder(
                CalendarPreviewCoverBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_MONTH -> MonthViewHolder(
                CalendarPreviewItemBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalStateException("Unexpected viewType=$viewType")
        }
    }

    /**
     * Each holder type releases its own views first; the header also saves its picker state here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HeaderViewHolder -> holder.recycle()
            is CoverViewHolder -> holder.recycle()
            is MonthViewHolder -> holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    class DiffCallback : DiffUtil.ItemCallback<CalendarItem>() {
        /**
         * Any two items of the same kind count as the same item, so DiffUtil pairs months by kind
         * alone and reports a different page in a matched slot as a content change.
         */
        override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
            return when {
                oldItem is CalendarItem.HeaderItem && newItem is CalendarItem.HeaderItem -> true
                oldItem is CalendarItem.Cover && newItem is CalendarItem.Cover -> true
                oldItem is CalendarItem.Month && newItem is CalendarItem.Month -> true
                else -> false
            }
        }

        /**
         * The items are data classes or a single object, so this compares the wrapped CalendarPage
         * values.
         */
        override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
            return oldItem == newItem
        }
    }

    // Shifts a page position by the header row
    fun toAdapterPosition(position: Int): Int = position + 1

    /**
     * Worked example: with parentWidth 1080 and 8 dp converting to 24 px, availableWidth is 540 -
     * 48 = 492, and a page width of 984 gives a scale of 2.0. A zero or negative width can produce
     * an infinite or NaN scale, and such values are ignored. Every row rebinds only when the value
     * actually changes.
     */
    fun updateScalePoint(referencePage: Page, parentWidth: Int) {
        val availableWidth = (parentWidth / 2.0 - 2 * activity.dpToPx(PADDING_DP)).toFloat()
        val scale = referencePage.width / availableWidth
        logDebugTagged(TAG, "setScalePoint = $scale")
        if (!scale.isInfinite() && !scale.isNaN() && scalePoint != scale) {
            scalePoint = scale
            notifyDataSetChanged()
        }
    }

    /**
     * An empty page list produces just the header. Otherwise the first page becomes the cover and
     * every later page becomes a month.
     */
    fun submitPages(pages: List<CalendarPage>) {
        val items = buildList {
            add(CalendarItem.HeaderItem)
            if (pages.isNotEmpty()) {
                add(CalendarItem.Cover(pages.first()))
                addAll(pages.drop(1).map { CalendarItem.Month(it) })
            }
        }
        submitList(items)
    }

    /**
     * Callback for taps on calendar pages
     */
    interface PageClickListener {
        /**
         * @param position Item position in the adapter (0-based, excluding header)
         * @param page The page that was tapped
         */
        fun onPageTapped(position: Int, page: Page)
    }

    inner class CoverViewHolder(
        private val binding: CalendarPreviewCoverBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCover(
            position: Int,
            cover: Page
        ) {
            // Set before displayPage so the page draws in the current orientation.
            binding.calendarCover.portrait = isPortrait
            binding.calendarCover.displayPage(scalePoint, cover)
            // The cover binder uses the same scale and orientation as the page but gets no tap
            // handler.
            binding.binderCover.bindPage(scalePoint, cover, isPortrait)

            // Only set popup for page tap, not binder
            PopupBuilderHost.PageTouchBuilder(activity.window)
                .view(binding.calendarCover)
                .onTouch { _, _ -> listener.onPageTapped(position, cover) }
                .build()
        }

        /**
         * Clears the page view so a reused holder shows no stale content.
         */
        fun recycle() = binding.calendarCover.reset()
    }

    inner class MonthViewHolder(
        private val binding: CalendarPreviewItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {

        /**
         * The top and bottom pages report the same position, so the listener tells them apart by
         * the page argument.
         */
        fun bindMonth(
            position: Int,
            topPage: Page,
            bottomPage: Page
        ) {
            // Apply portrait/landscape setting to both views
            binding.pageTop.portrait = isPortrait
            binding.pageBottom.portrait = isPortrait

            // Bind basic page views
            binding.pageTop.displayPage(scalePoint, topPage)
            binding.pageBottom.displayPage(scalePoint, bottomPage)

            // Use the layout-specific binder for the top page
            if (isPortrait) {
                // Only the binder that matches the current layout is bound. The other one is
                // hidden below but not rebound.
                binding.binderTop.bindPage(scalePoint, topPage, isPortrait)
            } else {
                binding.binderMiddle.bindPage(scalePoint, topPage, isPortrait)
            }

            // Only show binder relevant to the current layout
            binding.binderTop.setVisibility(
                if (isPortrait) View.VISIBLE else View.GONE
            )

            binding.binderMiddle.setVisibility(
                if (isPortrait) View.GONE else View.VISIBLE
            )

            // Set popup listeners for page taps only
            PopupBuilderHost.PageTouchBuilder(activity.window)
                .view(binding.pageTop)
                .onTouch { _, _ -> listener.onPageTapped(position, topPage) }
                .build()

            PopupBuilderHost.PageTouchBuilder(activity.window)
                .view(binding.pageBottom)
                .onTouch { _, _ -> listener.onPageTapped(position, bottomPage) }
                .build()
        }

        /**
         * Both page views are cleared, because each one gets drawn again on the next bind.
         */
        fun recycle() {
            binding.pageTop.reset()
            binding.pageBottom.reset()
        }
    }

    inner class HeaderViewHolder(
        val binding: PreviewHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Balanced line breaking is applied only on API level Q and above; older devices keep the
         * default strategy.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.tvPickerText.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
                binding.tvPreviewSubtitle.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
            }
        }

        /**
         * A new layout manager is created on every bind, because recycle detaches both the adapter
         * and the layout manager.
         */
        fun bind() {
            binding.rvBookShapes.adapter = productShapeAdapter
            val layoutManager = object : LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            ) {
                // Sizes each picker item so the last visible item is cut in half. Example: with
                // totalSpace 1000 px and itemWidth 288 px, 1000/288 - 0.5 = 2.97, floor gives 2,
                // plus 0.5 is 2.5, so each item is 400 px wide. Returning true accepts the changed
                // params.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    val totalSpace = (binding.rvBookShapes.width - binding.rvBookShapes.paddingStart).toDouble()
                    val itemWidth = activity.dpToPx(96)
                    val excessSpace = totalSpace / itemWidth - 0.5
                    val spanCount = kotlin.math.floor(excessSpace) + 0.5
                    lp.width = (totalSpace / spanCount).toInt()
                    return true
                }
            }
            binding.rvBookShapes.layoutManager = layoutManager
            // A saved state takes priority over scrolling to the selected shape, and it is used
            // only once.
            val savedState = savedLayoutState
            when {
                savedState != null -> {
                    layoutManager.onRestoreInstanceState(savedState)
                    savedLayoutState = null
                }
                productShapeAdapter.itemCount > 0 -> {
                    // Posted so it runs after layout, when the visible item positions are known.
                    binding.rvBookShapes.post {
                        scrollToSelected(layoutManager)
                    }
                }
            }
            itemView.context.let {
                binding.tvPickerTitle.text = it.getString(StringIds.calendar_preview_pick_size)
                binding.tvPickerText.text = it.getString(StringIds.book_preview_find_favorite_shape)
                binding.tvPreviewSubtitle.text = it.getString(StringIds.calendar_preview_description)
            }
        }

        private fun scrollToSelected(layoutManager: LinearLayoutManager) {
            // Before any items are laid out, both find calls return -1, the range holds only -1,
            // and a selected index is therefore always outside it.
            val visibleRange = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
            val selectedIndex = productShapeAdapter.getItems().indexOfFirst { it.isSelected }
            if (selectedIndex != -1 && selectedIndex !in visibleRange) {
                layoutManager.scrollToPosition(selectedIndex)
            }
        }

        fun recycle() {
            // The state is saved before the layout manager is cleared. Setting the adapter to null
            // detaches the shared productShapeAdapter so a later header holder can attach it.
            savedLayoutState = binding.rvBookShapes.layoutManager?.onSaveInstanceState()
            binding.rvBookShapes.adapter = null
            binding.rvBookShapes.layoutManager = null
        }
    }

    companion object {
        private const val TAG = "CalendarPreviewAdapter"
        /**
         * Padding applied on each side of a page inside its half-row when updateScalePoint
         * computes the available width.
         */
        private const val PADDING_DP = 8
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_COVER = 1
        private const val VIEW_TYPE_MONTH = 2
    }
}
