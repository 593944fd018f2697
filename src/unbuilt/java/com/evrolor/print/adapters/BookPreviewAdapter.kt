/*
 * Builds the rows of a book preview list: an optional header holding a shape picker and a layout
 * progress bar, a spine-and-cover row, two-page spread rows, and then either a loading row or a
 * page-count footer. updatePreview stores shapes, sizes and pages, and rebuildItems turns the
 * pages into PreviewItem rows and diffs them against the previous list. The view holders bind
 * those rows with the shared scale, which updateScale recomputes from the current page and the
 * attached RecyclerView's size. Taps and drags on page views go out through the listeners, and
 * dragPosition marks the row whose page is drawn as a drop target.
 */
package com.evrolor.print.adapters

import android.app.Activity
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ap.OnPageDragListener
import ap.PagePreview
import ar.ScaleCalculator
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.print.customs.BookPageView
import com.evrolor.print.customs.bindPage
import hl.DisplayUtils
import qp.BookShapeAndPreview
import ui.extensions.setVisible
import s5.TouchGestures
import uo.R
import vo.BasePreviewAdapter
import vo.ProductShapeAdapter
import xo.BookPage
import xo.BookShape
import kotlin.math.floor

/**
 * showHeader is a var because setHeaderShown changes it; rebuildItems and every
 * BookAdapterPosition built on drag start read its current value.
 */
class BookPreviewAdapter(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private var showHeader: Boolean,
    private val showThemeEntry: Boolean,
    previewListener: BasePreviewAdapter.PreviewListener,
    productShapeListener: ProductShapeAdapter.Listener,
    private val pageListener: PagePreview.PageListener,
    private val onLearnMore: () -> Unit,
    private val onThemesClicked: () -> Unit,
    private val dragListener: OnPageDragListener
): BasePreviewAdapter(previewListener) {

    /**
     * Holds a (progress, max) pair for the header's progress bar. It starts at (0, 0), and
     * updatePreview sets it to the preview's (width, height), or to (0, 1) when there is no
     * preview.
     */
    private val mBookSizeData = MutableLiveData(0 to 0)
    /**
     * Created once, so the shape list survives the header being recycled and bound again; only the
     * header's RecyclerView is attached to it.
     */
    private val mShapeAdapter = ProductShapeAdapter(activity, productShapeListener)

    // RecyclerView implementation data
    private val items = ArrayList<PreviewItem>()
    /**
     * Set only by updatePreview. When it holds more than two pages, the first two become the spine
     * and cover row and the rest are paired into spreads.
     */
    var pages: List<BookPage>? = null
        private set
    /**
     * Stays -1 until the first updatePreview and becomes 0 when the preview is null; bindPages
     * compares page indexes against it.
     */
    private var totalPageCount: Int = -1
    private var isFullBook: Boolean = false
    /**
     * Set when a drag starts, to the BookAdapterPosition index of the dragged page.
     */
    var selectedPosition: Int = 0
    /**
     * updatePreview assigns this before pages, and pages can only be set there, so any SpineCover
     * that rebuildItems builds finds it initialized.
     */
    private lateinit var activeThemeTitle: String
    /**
     * Holds the shape list's layout state from the header's unbind until its next bind, which
     * restores it once and then clears it.
     */
    private var savedState: Parcelable? = null

    /**
     * Non-null only while attached; updateScale does nothing without it.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Both the old and the new row are notified so the old drop-target highlight is cleared and
     * the new one drawn. Equality uses only row and side, so setting an equal position rebinds
     * nothing, while moving from row 3 LEFT to row 3 RIGHT notifies row 3 twice.
     */
    var dragPosition: BookAdapterPosition? = null
        set(value) {
            if (field != value) {
                field?.let { notifyItemChanged(it.row) }
                value?.let { notifyItemChanged(it.row) }
                field = value
            }
        }

    /**
     * Zero until updateScale finds a finite, non-NaN value.
     */
    init {
        scale = 0f
    }

    fun updateShapes(shapes: List<BookShape>, currentShape: BookShape) {
        // Shapes are matched to the current one by productId, not by identity; no item is selected
        // if none matches.
        mShapeAdapter.submitList(shapes.map {
            ProductShapeAdapter.Item(it, it.productId == currentShape.productId)
        })
    }

    /**
     * The scale is refreshed before rebuilding, and both run without animation, since adding or
     * removing the header shifts every row; all rows are then refreshed at once.
     */
    fun setHeaderShown(shown: Boolean) {
        if (showHeader != shown) {
            showHeader = shown
            updateScale(animated = false)
            rebuildItems(animated = false)
            notifyDataSetChanged()
        }
    }
    
    /**
     * The steps run in order: the theme title is stored before rebuildItems reads it, and
     * setCurrentPage may recompute the scale before the rows are rebuilt with animation.
     */
    fun updatePreview(bookShapeAndPreview: BookShapeAndPreview, activeThemeTitle: String) {
        updateShapes(bookShapeAndPreview.shapes, bookShapeAndPreview.currentShape)
        this.activeThemeTitle = activeThemeTitle
        bookShapeAndPreview.preview.let { preview ->
            mBookSizeData.value = preview?.let { it.width to it.height } ?: 0 to 1
            isFullBook = preview?.isFullBook == true
            totalPageCount = preview?.totalPageCount ?: 0
            setCurrentPage(preview?.currentPage)
            pages = preview?.pages
            rebuildItems()
        }
    }

    fun updateScale(animated: Boolean = true) {
        // Both the attached RecyclerView and a current page are needed; without either the old
        // scale stays.
        val recyclerView = recyclerView ?: return
        val currentPage = currentPage ?: return
        val scale = ScaleCalculator.calculateScale(
            currentPage.width, currentPage.height,
            recyclerView.width, recyclerView.height,
            1.1)
        // Infinite or NaN results are discarded, and an unchanged scale triggers no rebind.
        if (!scale.isInfinite() && !scale.isNaN() && this.scale != scale) {
            this.scale = scale
            // Only rows from position 1 onward are refreshed, so the row at position 0 keeps its
            // binding.
            if (animated && items.size > 1) notifyItemRangeChanged(1, items.size - 1)
        }
    }

    /**
     * Rows are rebuilt from scratch on each call: header, then spine and cover, then spreads, then
     * a trailing row. Nothing but the header is added until both a current page and pages exist.
     */
    fun rebuildItems(animated: Boolean = true) {
        val currentPage = currentPage
        val pages = pages

        val items = mutableListOf<PreviewItem>()

        // Should show header?
        if (showHeader) {
            items.add(PreviewItem.HeaderItem)
        }

        // Should show any of the other items at all?
        if (currentPage != null && pages != null) {
            // With two pages or fewer, only a single loading row follows the header.
            if (pages.size > 2) {
                // Spine / Cover is always at the beginning
                items.add(PreviewItem.SpineCover(
                    spine = pages[0],
                    cover = pages[1],
                    activeThemeTitle = activeThemeTitle))

                // Fill the pages
                val pageItems = mutableListOf<PreviewItem.Page>()
                // Pages after spine and cover fill left then right. For [spine, cover, p2, p3, p4]
                // the rows are (p2, p3) and (p4, null), because p3 fills the open right side and
                // p4 starts a new row.
                pages.subList(2, pages.size).forEach {
                    val lastItem = pageItems.lastOrNull()
                    if (lastItem == null) {
                        pageItems.add(PreviewItem.Page(leftPage = it, rightPage = null))
                    } else if (lastItem.leftPage != null && lastItem.rightPage != null) {
                        pageItems.add(PreviewItem.Page(leftPage = it, rightPage = null))
                    } else {
                        lastItem.rightPage = it
                    }
                }
                items.addAll(pageItems)

                // Loading page
                if (!isFullBook) {
                    // A row with no pages shows loading spinners on both sides; when the book is
                    // full, a footer is added only if the header is shown.
                    items.add(PreviewItem.Page(leftPage = null, rightPage = null))
                } else if (showHeader) {
                    items.add(PreviewItem.Footer(totalPageCount))
                }
            } else {
                items.add(PreviewItem.Page(leftPage = null, rightPage = null))
            }
        }

        // this.items is cleared and refilled in place, so the old rows are copied first; without
        // the copy the diff would compare the new list with itself.
        val oldItems = this.items.toList()
        this.items.clear()
        this.items.addAll(items)

        // The non-animated path sends no change events, so the caller must notify, as
        // setHeaderShown does with notifyDataSetChanged.
        if (animated) {
            val callback = DiffCallback(oldItems, this.items)
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
        }
    }

    /**
     * Returns only the left page of a spread row; it returns null for a null or out-of-range index
     * and for header, cover and footer rows.
     */
    fun getPageForIndex(index: Int?): BookPage? {
        val item = index?.let { items.getOrNull(index) }
        
        return when (item) {
            is PreviewItem.Page -> item.leftPage
            else -> null
        }
    }
    
    /**
     * Takes a page index and returns the row holding that page, or -1; header and footer rows
     * never match.
     */
    fun findItemPosition(index: Int): Int {
        return items.indexOfFirst { it.getIndexForPage(index) == index }
    }

    fun findFirstWarningPosition(currentPage: Int): Int {
        // The argument is a row position. Only rows strictly after it are searched, and -1 means
        // no later spread has a warning.
        return items.withIndex().firstOrNull { (i, item) -> i > currentPage && item is PreviewItem.Page && item.hasWarning() }?.index ?: -1
    }

    private fun PreviewItem.Page.hasWarning(): Boolean {
        return leftPage?.containsQualityWarning == true ||
                rightPage?.containsQualityWarning == true ||
                leftPage?.pageType == 1 ||
                rightPage?.pageType == 1
    }

    /**
     * Recomputes the scale only when the base class reports that the page changed, and passes its
     * result through.
     */
    override fun setCurrentPage(page: BookPage?): Boolean {
        if (super.setCurrentPage(page)) {
            updateScale()
            return true
        } else {
            return false
        }
    }

    /**
     * RecyclerView implementation
     */

    sealed class PreviewItem {

        /**
         * Returns the given index when one of this row's pages has it, else null; header and
         * footer rows always give null.
         */
        fun getIndexForPage(index: Int): Int? {
            return when (this) {
                is HeaderItem -> null
                is Footer -> null
                is SpineCover -> listOf(spine, cover).firstOrNull { it.index == index }?.index
                is Page -> listOf(leftPage, rightPage).firstOrNull { it?.index == index }?.index
            }
        }

        /**
         * Maps each row kind to the view type that onCreateViewHolder inflates.
         */
        val viewType: Int
            get() {
                return when (this) {
                    is HeaderItem -> VIEW_HEADER
                    is SpineCover -> VIEW_SPREAD_COVER
                    is Page -> VIEW_PAGE
                    is Footer -> VIEW_FOOTER
                }
            }

        object HeaderItem: PreviewItem()

        /**
         * Carries the page count, but binding reads the adapter's totalPageCount.
         */
        data class Footer(val totalPageCount: Int): PreviewItem()

        data class SpineCover(
            val spine: BookPage,
            val cover: BookPage,
            val activeThemeTitle: String,
        ): PreviewItem()

        /**
         * The sides are vars so rebuildItems can fill the right page into the last row in place. A
         * row with both sides null is the loading row.
         */
        data class Page(
            var leftPage: BookPage?,
            var rightPage: BookPage?
        ): PreviewItem()
    }

    class BookAdapterPosition(val row: Int, val side: Side, headerShown: Boolean) {
        /**
         * Rows count from 1 when row 0 is the header, else from 0, and each row holds two pages:
         * with the header, row 3 on the RIGHT gives (3 - 1) * 2 + 1 = 5.
         */
        val index: Int = (if (headerShown) row - 1 else row) * 2 + (if (side == Side.RIGHT) 1 else 0)

        /**
         * Equality and hashCode use only row and side; index is derived from them and the header,
         * so it adds nothing.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookAdapterPosition) return false
            if (row != other.row) return false
            if (side != other.side) return false
            return true
        }

        override fun hashCode(): Int {
            var result = row
            result = 31 * result + side.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookAdapterPosition(row=$row, side=$side)"
        }
    }

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_SPREAD_COVER = 1
        private const val VIEW_INSCRIPTION = 2
        private const val VIEW_PAGE = 3
        private const val VIEW_FOOTER = 4
    }

    /**
     * RecyclerView adapter implementation
     */

    enum class Side {
        LEFT,
        RIGHT;
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * The scale depends on the RecyclerView's size, so it is computed again as soon as the adapter
     * has one.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        updateScale()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts depend on getItemViewType giving each row kind its own view type.
        when (val item = items[position]) {
            is PreviewItem.HeaderItem -> (holder as HeaderViewHolder).bind()
            is PreviewItem.SpineCover -> (holder as SpineCoverViewHolder).bindSpreadCover(item)
            is PreviewItem.Page -> (holder as PageViewHolder).bindPages(item)
            is PreviewItem.Footer -> (holder as FooterViewHolder).bindPageCount(totalPageCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The learn-more click is wired once at creation, not on each bind.
            VIEW_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_preview_header, parent, false)).apply {
                itemView.findViewById<Button>(R.id.btn_learn_more).setOnClickListener { onLearnMore() }
            }
            VIEW_SPREAD_COVER -> SpineCoverViewHolder(inflater.inflate(R.layout.item_book_spine_cover, parent, false))
            VIEW_INSCRIPTION -> BasePreviewAdapter.InscriptionViewHolder(inflater.inflate(R.layout.item_book_inscription, parent, false))
            VIEW_FOOTER -> FooterViewHolder(inflater.inflate(R.layout.item_book_footer, parent, false))
            else -> PageViewHolder(inflater.inflate(R.layout.item_book_page, parent, false))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The header's unbind saves its scroll state; the other holders release their page views
        // before the base class recycles them.
        when (holder) {
            is HeaderViewHolder -> holder.unbind()
            is SpineCoverViewHolder -> holder.itemView.apply {
                findViewById<BookPageView>(R.id.bpv_book_page_spine).unbind()
                findViewById<BookPageView>(R.id.bpv_book_page_cover).unbind()
            }
            is PageViewHolder -> holder.itemView.apply {
                findViewById<BookPageView>(R.id.bpv_book_page_left).unbind()
                findViewById<BookPageView>(R.id.bpv_book_page_right).unbind()
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * View Holder implementations
     */

    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // Balanced line breaking needs API 29, so older devices keep the default strategy.
            if (Build.VERSION.SDK_INT >= 29) {
                itemView.findViewById<TextView>(R.id.tv_picker_text).breakStrategy = LineBreaker.BREAK_STRATEGY_BALANCED
                itemView.findViewById<TextView>(R.id.tv_preview_subtitle).breakStrategy = LineBreaker.BREAK_STRATEGY_BALANCED
            }
        }

        fun bind() {
            // Setup recyclerview
            val shapesRv: RecyclerView = itemView.findViewById(R.id.rv_book_shapes)
            shapesRv.adapter = mShapeAdapter
            // Child widths are forced on every layout check so a fractional number of shapes fits.
            // For a 1000 px wide list with no padding and 102 dp equal to 300 px: 1000 / 300 =
            // 3.33, minus 0.5 gives 2.83, floored to 2, plus 0.5 gives 2.5, so each item is 400 px
            // and half of the third shows.
            val layoutManager = object: LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    val rv = itemView.findViewById<RecyclerView>(R.id.rv_book_shapes)
                    val itemsVisible = floor(((rv.width - rv.paddingStart).toDouble() / DisplayUtils.dpToPx(activity, 102) - 0.5)) + 0.5
                    lp.width = ((rv.width - rv.paddingStart) / itemsVisible).toInt()
                    return true
                }
            }
            shapesRv.layoutManager = layoutManager
            var shouldInitializeList = true
            // A saved state wins over scrolling to the selection, and it is used once.
            savedState?.let {
                layoutManager.onRestoreInstanceState(it)
                savedState = null
                shouldInitializeList = false
            }
            if (shouldInitializeList) {
                // Scroll to the selected element if it isn't visible
                if (mShapeAdapter.itemCount > 0) {
                    // Posted so the visible positions are read after the list has laid out.
                    shapesRv.post {
                        val visibleRange = layoutManager.findFirstVisibleItemPosition() .. layoutManager.findLastVisibleItemPosition()
                        val selectedShapeIndex = mShapeAdapter.currentList.indexOfFirst { it.isSelected }
                        if (selectedShapeIndex != -1) {
                            if (selectedShapeIndex !in visibleRange) {
                                layoutManager.scrollToPosition(selectedShapeIndex)
                            }
                        }
                    }
                }
            }

            // Observe book size data
            mBookSizeData.observe(lifecycleOwner) {
                // Each bind adds a new observer; unbind removes all observers for lifecycleOwner,
                // so they do not pile up across rebinds.
                itemView.findViewById<ContentLoadingProgressBar>(R.id.pb_layouting).apply {
                    max = it.second
                    // Animated progress needs API 24.
                    if (Build.VERSION.SDK_INT >= 24) setProgress(it.first, true) else setProgress(it.first)
                }
            }

            // Subtitle
            itemView.findViewById<TextView>(R.id.tv_preview_subtitle).text = String.format(
                "%s %s",
                itemView.context.getString(R.string.calendar_preview_description),
                itemView.context.getString(R.string.book_preview_turn_hint)
            )
        }

        /**
         * Saves the scroll state for the next bind, stops observing the size data, and detaches
         * the shape adapter and layout manager from the recycled view.
         */
        fun unbind() {
            val shapesRv: RecyclerView = itemView.findViewById(R.id.rv_book_shapes)
            val layoutManager = shapesRv.layoutManager
            savedState = layoutManager?.onSaveInstanceState()
            mBookSizeData.removeObservers(lifecycleOwner)
            shapesRv.adapter = null
            shapesRv.layoutManager = null
        }
    }

    inner class PageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindPages(item: PreviewItem.Page) {
            // A row is beyond the count when either page index is at least totalPageCount: with 20
            // pages, a left page of index 20 counts.
            val isBeyondPageCount = (item.rightPage?.index?.let { it >= totalPageCount } ?: false) ||
                    (item.leftPage?.index?.let { it >= totalPageCount } ?: false)

            val leftPageView = itemView.findViewById<BookPageView>(R.id.bpv_book_page_left)
            val rightPageView = itemView.findViewById<BookPageView>(R.id.bpv_book_page_right)

            val dragPosition = dragPosition
            // A side is a drop target only when its row and side match dragPosition and its page
            // is content or empty content.
            leftPageView.isDropTarget = dragPosition != null &&
                    adapterPosition == dragPosition.row &&
                    dragPosition.side == Side.LEFT &&
                    item.leftPage?.isContentOrEmptyContent == true
            rightPageView.isDropTarget = dragPosition != null &&
                    adapterPosition == dragPosition.row &&
                    dragPosition.side == Side.RIGHT &&
                    item.rightPage?.isContentOrEmptyContent == true

            // The shadow and the right card hide only in a full book, on a row beyond the count,
            // with no right page.
            itemView.findViewById<View>(R.id.v_book_left_shadow).visibility = if (isFullBook && isBeyondPageCount && item.rightPage == null) View.INVISIBLE else View.VISIBLE
            itemView.findViewById<CardView>(R.id.cv_book_page_right).visibility = if (!isFullBook || !isBeyondPageCount || item.rightPage != null) View.VISIBLE else View.INVISIBLE

            itemView.findViewById<ProgressBar>(R.id.pb_book_left_loading).visibility = if (item.leftPage == null) View.VISIBLE else View.GONE
            itemView.findViewById<ProgressBar>(R.id.pb_book_right_loading).visibility = if (item.rightPage == null) View.VISIBLE else View.GONE

            // A missing side is drawn with the current page while its loading spinner shows above
            // it.
            leftPageView.bindPage(scale, item.leftPage ?: currentPage!!)
            rightPageView.bindPage(scale, item.rightPage ?: currentPage!!)

            itemView.findViewById<CustomFontTextView>(R.id.ctv_warning_left).setVisible(item.leftPage?.pageType == 1)
            itemView.findViewById<CustomFontTextView>(R.id.ctv_warning_right).setVisible(item.rightPage?.pageType == 1)

            leftPageView.setOnDraggedListener(dragListener)
            rightPageView.setOnDraggedListener(dragListener)

            // Tap and drag handlers are attached again on every bind, so they capture this row's
            // item.
            TouchGestures.Builder(activity.window)
                .view(leftPageView)
                .onTap { _, _ -> item.leftPage?.let { pageListener.onPageClicked(it) } }
                .onStartDrag { _, event ->
                    val ar = Bundle()
                    // The drag carries the row and the side's ordinal, and selectedPosition is
                    // computed with the header state at drag start.
                    ar.putInt("row", adapterPosition)
                    ar.putInt("side", Side.LEFT.ordinal)

                    selectedPosition = BookAdapterPosition(adapterPosition, Side.LEFT, showHeader).index
                    leftPageView.startDrag(event, ar)
                }
                .attach()

            TouchGestures.Builder(activity.window)
                .view(rightPageView)
                .onTap { _, _ -> item.rightPage?.let { pageListener.onPageClicked(it) } }
                .onStartDrag { _, event ->
                    val ar = Bundle()
                    ar.putInt("row", adapterPosition)
                    ar.putInt("side", Side.RIGHT.ordinal)

                    selectedPosition = BookAdapterPosition(adapterPosition, Side.RIGHT, showHeader).index
                    rightPageView.startDrag(event, ar)
                }
                .attach()
        }
    }

    inner class SpineCoverViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindSpreadCover(item: PreviewItem.SpineCover) {
            val window = activity.window
            val spineView = itemView.findViewById<BookPageView>(R.id.bpv_book_page_spine)
            TouchGestures.Builder(window).view(spineView)
                .onTap { _, _ -> pageListener.onPageClicked(item.spine) }
                .attach()
            val coverView = itemView.findViewById<BookPageView>(R.id.bpv_book_page_cover)
            TouchGestures.Builder(window).view(coverView)
                .onTap { _, _ -> pageListener.onPageClicked(item.cover) }
                .attach()
            // Set pages
            spineView.bindPage(scale, item.spine)
            coverView.bindPage(scale, item.cover)

            // The middle guideline sits at half width when the theme entry shows. Otherwise, with
            // 1000 px screen width, cover width / scale = 600 and spine width / scale = 40, it is
            // (1000 - 600 + 40) / 2000 = 0.22.
            val percent = if (showThemeEntry) {
                // Set up the theme entry point
                itemView.findViewById<CardView>(R.id.cardThemeEntryPoint).apply {
                    setOnClickListener { onThemesClicked() }
                    itemView.findViewById<TextView>(R.id.txtActiveTheme).text = activeThemeTitle
                }
                0.5f
            } else {
                // The click listener is cleared when the theme entry is not shown.
                itemView.findViewById<CardView>(R.id.cardThemeEntryPoint).setOnClickListener(null)
                (activity.resources.displayMetrics.widthPixels - (item.cover.width / scale) + item.spine.width / scale) / (activity.resources.displayMetrics.widthPixels * 2.0f)
            }
            itemView.findViewById<Guideline>(R.id.guide_middle).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guidePercent = percent }
            }
            itemView.findViewById<CardView>(R.id.cardThemeEntryPoint).setVisible(showThemeEntry)
        }
    }

    inner class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindPageCount(totalPageCount: Int) {
            itemView.findViewById<TextView>(R.id.tv_book_preview_page_number).text = itemView.context.getString(R.string.book_number_of_pages, totalPageCount)
        }
    }

    /**
     * Rows are the same item only when fully equal, which for Page rows compares both mutable
     * sides and for HeaderItem means the single object.
     */
    class DiffCallback(private val oldList: List<PreviewItem>, private val newList: List<PreviewItem>): DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Page rows have the same contents when both left sides are null, or when the old row has
         * both sides set and the new row's indexes match. Old (p2, null) against new (p2, p3) is a
         * change, because the old right side is null.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]
            return when (oldItem) {
                is PreviewItem.Page -> newItem is PreviewItem.Page &&
                        ((oldItem.leftPage == null && newItem.leftPage == null) ||
                                (oldItem.leftPage != null && oldItem.leftPage!!.index == newItem.leftPage?.index &&
                                        oldItem.rightPage != null && oldItem.rightPage!!.index == newItem.rightPage?.index))
                else -> oldItem == newItem
            }
        }
    }
}
