/*
 * Feeds a RecyclerView that previews a book page by page, where each entry is either a page or an
 * "add page" placeholder. pages holds the model list and items the displayed list. updatePages and
 * refreshItems rebuild items one-to-one from pages, while insertSpacers puts placeholders before
 * content pages and at the end; each change is dispatched through DetailDiffCallback. Page holders
 * draw a page at the current scale, route taps by page kind and start a frame drag on long press.
 * Placeholder holders accept drags, animate while hovered, report positions relative to the
 * RecyclerView and, on drop, ask dragListener to navigate to a computed page.
 */
package com.evrolor.print.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.beans.PageModel
import com.evrolor.print.beans.PageTypeConfig
import com.evrolor.print.customs.BookDetailPageView
import com.evrolor.print.customs.PageFrameSelector
import app.ui.binding3.BookSinglePageItemBinding
import app.ui.binding3.InsertPageBinding
import app.ui.binding3.ItemBookInscriptionBinding
import common.UnknownViewTypeException
import ui.extensions.setVisible
import app.print.customs.ItemSpacingDecoration
import app.print.customs.findFrameAtEvent
import touch.PopupBuilderHost
import app.ui.DimensionUtils

class BookDetailsAdapter(
    private val window: Window,
    val decorator: ItemSpacingDecoration,
    listener: BasePreviewAdapter.PreviewActionListener,
    private val onEmptyPageClick: (PageModel) -> Unit,
    private val onCoverPhotoClick: () -> Unit,
    private val onCoverTextClick: () -> Unit,
    private val frameListener: PageFrameSelector.FrameSelectionListener,
    private val dragListener: BookDetailPageView.OnDraggedListener
) : BasePreviewAdapter(listener) {

    /**
     * Model pages in display order; positions here match items only while no placeholders are
     * inserted.
     */
    private var pages: MutableList<PageModel> = mutableListOf()
    /**
     * Displayed entries, rebuilt and replaced as a whole on each update so DiffUtil can compare
     * the old list against the new one.
     */
    private var items: MutableList<DetailItem> = mutableListOf()
    /**
     * Set by insertSpacers and cleared by refreshItems.
     */
    private var isInserting: Boolean = false
    /**
     * Held only between attach and detach; updatePages dereferences it with !!, so it must run
     * while the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    // -2: add page placeholder, 4: page content
    override fun getItemViewType(position: Int): Int {
        // Only two types come from items, 4 for pages and -2 for placeholders.
        return when (items[position]) {
            is DetailItem.Page -> 4

            is DetailItem.AddPageItem -> {
                -2
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // A page's own index serves as its id, so the id follows the page rather than its
        // position; bindDragListener relies on this to test whether a neighbour is odd or even.
        return when (val item = items.getOrNull(position)) {
            is DetailItem.Page -> item.page.index.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Holders are reused across pages, so drag listeners are removed here; otherwise a
        // recycled holder showing a non-content page would still take drops.
        when (holder) {
            is PageViewHolder -> {
                holder.binding.detailPage.run {
                    clearFrameView()
                    setOnDragListener(null)
                }
            }

            is DragPageViewHolder -> {
                holder.binding.frameLayout.run {
                    setOnDragListener(null)
                }
            }
        }
    }

    // 2: inscription, -2: add page placeholder, 4: page content, -1: page with loader
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val binding = ItemBookInscriptionBinding.inflate(inflater, parent, false)
                InscriptionViewHolder(binding)
            }

            -2 -> {
                val binding = InsertPageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Requires pages to be non-empty, since first() throws otherwise. The placeholder
                // takes the scaled height of the first page, e.g. height 1200 at scale 2 gives 600
                // px.
                val pageModel = pages.first()
                val params = binding.clMain.layoutParams
                params.height = (pageModel.height / scale).toInt()

                binding.clMain.layoutParams = params
                DragPageViewHolder(binding)
            }

            4, -1 -> {
                // Types 4 and -1 share one layout; -1 only starts the holder with its loader shown
                // and the page hidden.
                val binding = BookSinglePageItemBinding.inflate(inflater, parent, false)
                val showLoader = (viewType == -1)
                PageViewHolder(binding, showLoader)
            }

            else -> throw UnknownViewTypeException("unexpected viewType:$viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is PageViewHolder -> {
                // The cast holds because only pages get a PageViewHolder, through view type 4.
                val item: DetailItem.Page = items[position] as DetailItem.Page
                holder.bind(item.page)
            }

            is BasePreviewAdapter.InscriptionViewHolder -> {
                holder.button.setOnClickListener { listener.onAddInscriptionRequested() }
            }

            is DragPageViewHolder -> {
                holder.bindDragListener()
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Drops any placeholders by mapping pages back to one item each.
     */
    fun refreshItems() {
        isInserting = false
        val oldItems = items
        val newItems = pages.map { DetailItem.Page(it) }
        items = newItems.toMutableList()
        DiffUtil.calculateDiff(DetailDiffCallback(oldItems, newItems)).dispatchUpdatesTo(this)
    }

    fun notifyPageChanged(pageIndex: Int) {
        // indexOfPage gives -1 when no page has that index.
        val itemPosition = indexOfPage(pageIndex)
        notifyItemChanged(itemPosition)
    }

    fun indexOfPage(pageIndex: Int): Int {
        return pages.indexOfFirst { page ->
            page.index == pageIndex
        }
    }

    fun getPageAt(position: Int?): PageModel? {
        // Both a null and an out-of-range position return null.
        if (position != null) return pages.getOrNull(position)
        else return null
    }

    fun updatePages(
        updatedPages: List<PageModel>,
        referencePage: PageModel,
        scale: Float
    ) {
        // The scale is stored before the spacing is worked out, and before the diff below rebinds
        // holders that draw with it.
        updatePageSize(referencePage)
        this.scale = scale
        val margin = DimensionUtils.dpToPx(recyclerView!!.context, 8)

        // compute the new spacing for respective item widths & margins
        val itemWidth = (referencePage.width / scale).toInt() + margin * 2
        val innerMargin = recyclerView!!.resources.displayMetrics.widthPixels - itemWidth

        decorator.apply {
            spacing = itemWidth
            innerSpacing = innerMargin
        }

        // The decorator takes the back cover's index as leading id and the spine's as trailing,
        // each falling back to 0 when absent.
        val leadingItemIndex = updatedPages.find { it.isBackCover }?.index ?: 0
        val trailingItemIndex = updatedPages.find { it.isSpine }?.index ?: 0
        decorator.apply {
            leadingItemId = leadingItemIndex
            trailingItemId = trailingItemIndex
        }

        val oldItems = items
        this.pages = updatedPages.toMutableList()
        items = pages.map { DetailItem.Page(it) }.toMutableList()
        DiffUtil.calculateDiff(DetailDiffCallback(oldItems, items)).dispatchUpdatesTo(this)
    }

    /**
     * Placeholders are interleaved in front of each content or empty-content page, plus one at the
     * end, then the list scrolls so the page the caller meant stays in focus.
     */
    fun insertSpacers(insertIndex: Int) {
        isInserting = true
        val oldItems = items

        val newItems: MutableList<DetailItem> = pages.map { DetailItem.Page(it) }.toMutableList()
        var insertIndexCorrection = 0

        // start at insert index
        var correctedIndex = insertIndex
        // pageModel.index is the position in pages, not the page's own index.
        for (pageModel in this.pages.withIndex()) {
            // add a placeholder item in front of every content page
            if (pageModel.value.isContentOrEmptyContent) {

                // insert placeholder item at the current index
                // correct the insert index offset
                val currentIndex = pageModel.index
                // The page at list position i has moved down by the placeholders already inserted,
                // so i + insertIndexCorrection lands just in front of it. E.g. [cover, c1, c2, c3]
                // becomes [cover, +, c1, +, c2, +, c3, +].
                newItems.add(currentIndex + insertIndexCorrection, DetailItem.AddPageItem)
                insertIndexCorrection++

                if (currentIndex <= insertIndex) correctedIndex++
            }
        }

        // add a last placeholder item
        newItems.add(this.pages.size + insertIndexCorrection, DetailItem.AddPageItem)
        items = newItems
        DiffUtil.calculateDiff(DetailDiffCallback(oldItems, newItems)).dispatchUpdatesTo(this)

        // predict the position index which should be focused after inserting 'add page cells'
        recyclerView?.scrollToPosition(correctedIndex)
    }

    /**
     * Shows one page; with coverPlaceholder set it starts with the loader visible and the page
     * hidden, and bind never undoes that.
     */
    private inner class PageViewHolder(
        val binding: BookSinglePageItemBinding,
        coverPlaceholder: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            if (coverPlaceholder) {
                binding.loading.visibility = View.VISIBLE
                binding.detailPage.visibility = View.INVISIBLE
            }
        }

        private fun handleTouch(
            page: PageModel,
            view: View,
            event: MotionEvent?
        ) {
            // Checked in order: inscription, empty content, cover, then any other page, whose
            // touch is passed on to the page view.
            when {
                page.isInscription -> listener.onAddInscriptionRequested()

                page.pageTypeConfig == PageTypeConfig.EmptyContent -> onEmptyPageClick(page)

                page.isCover() -> {
                    // Covers need a real event here; the frame under the touch is found at the
                    // current scale, and any hit that is not a picture, or no hit, counts as a
                    // text tap.
                    val frame = page.findFrameAtEvent(event!!, scale)
                    when {
                        frame?.isPicture == true -> onCoverPhotoClick()
                        else -> onCoverTextClick()
                    }
                }

                else -> binding.detailPage.onTouchEvent(event)
            }
        }

        private fun startPageDrag(
            page: PageModel,
            event: MotionEvent?
        ) {
            Bundle().apply {
                // The page's own index goes into the drag bundle under "extra_page_index".
                putInt("extra_page_index", page.index)
            }.also {
                binding.detailPage.startFrameDrag(event, it)
            }
        }

        fun bind(page: PageModel) {
            // Spine, cover and back cover show no shadow; other pages show the left shadow on even
            // indexes and the right one on odd, e.g. index 4 gets left and index 5 gets right.
            val showShadow = !page.isSpine && !page.isCover() && !page.isBackCover

            // show the shadow depending on the page position index -> left or right
            binding.leftShadow.visibility = when {
                showShadow && page.index % 2 == 0 -> View.VISIBLE
                else -> View.GONE
            }
            binding.rightShadow.visibility = when {
                !showShadow || page.index % 2 == 0 -> View.GONE
                else -> View.VISIBLE
            }

            binding.detailPage.displayPage(scale, page)

            // Frame selection is reported only for pages whose frames can be touched; otherwise
            // the listener is cleared so a reused view does not keep it.
            binding.detailPage.setItemSelectionListener(
                if (page.isPageFrameTouchable()) frameListener else null
            )

            binding.warningIcon.setVisible(page.pageTypeConfig == PageTypeConfig.EmptyContent)

            // Only content pages take drops; the view is its own drag listener and passes drags on
            // to dragListener.
            if (page.isContentOrEmptyContent) {
                binding.detailPage.apply {
                    setOnDragListener(this)
                    onDraggedListener = dragListener
                }
            }

            PopupBuilderHost.PageTouchBuilder(window)
                .view(binding.detailPage)
                .onTouch { view, event -> handleTouch(page, view, event) }
                .onLongPress { _, event -> startPageDrag(page, event) }
                .build()
        }
    }

    /**
     * Placeholder between pages that becomes a drop target while spacers are shown.
     */
    private inner class DragPageViewHolder(
        val binding: InsertPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Tracks whether a drag is currently over this placeholder, so the highlight starts once
         * per entry rather than on every move.
         */
        var isDragging = false

        fun animateDragState() {
            // Animates to the state just set, so entering a drag grows it to full size and
            // opacity, and leaving shrinks it to 0.6 scale at half opacity.
            val (alpha, scaleX, scaleY) = if (!isDragging) listOf(0.5f, 0.6f, 0.6f) else
                listOf(1f, 1f, 1f)
            val alphaAnim = ObjectAnimator.ofFloat(binding.clMain, "alpha", alpha)
            val scaleXAnim = ObjectAnimator.ofFloat(binding.clMain, "scaleX", scaleX)
            val scaleYAnim = ObjectAnimator.ofFloat(binding.clMain, "scaleY", scaleY)

            AnimatorSet().setDuration(400).apply {
                playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            }.also { it.start() }
        }

        private fun handleDrag(
            view: View,
            event: DragEvent
        ): Boolean {
            var isHandled = true
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    // accept the drag to receive the following drag events
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // highlight the placeholder once the drag reaches it
                    if (!isDragging) {
                        isDragging = true
                        animateDragState()
                    }

                    // report the drag position relative to the recyclerview
                    val (offsetX, offsetY) = getEventOffset(event)
                    dragListener.onDragMove(offsetX, offsetY)
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    isDragging = false
                    animateDragState()
                }

                DragEvent.ACTION_DROP -> {
                    // The dropped element id must be an Int in the first clip item's intent
                    // extras; a missing bundle or key throws IllegalStateException.
                    val extras = event.clipData.getItemAt(0).intent.extras
                        ?: throw IllegalStateException("A bundle must exist")
                    val elementId: Int = extras.get("extra_element_id") as? Int
                        ?: throw IllegalStateException("expected key: extra_element_id")

                    // In the spacer layout each placeholder sits next to a page, which the casts
                    // rely on. The last placeholder targets the page after its predecessor, e.g.
                    // index 7 gives 8; any other targets the page right after it.
                    val goto = when (bindingAdapterPosition) {
                        // predict the page which should be focused after insert the page at provided
                        // position, is it at the end, then take the place before the placeholder
                        items.size - 1 -> (items[bindingAdapterPosition - 1] as DetailItem.Page).page.index + 1

                        // take the item after the insert position, placeholder items will be ignored
                        else -> (items[bindingAdapterPosition + 1] as DetailItem.Page).page.index
                    }

                    dragListener.navigateToPage(elementId, goto, true)
                }

                else -> isHandled = false
            }
            return isHandled
        }

        /**
         * Adds up each ancestor's x and y until reaching the RecyclerView, turning the event's
         * local coordinates into RecyclerView ones; the loop only ends there, so the holder must
         * sit inside one.
         */
        private fun getEventOffset(event: DragEvent): Pair<Float, Float> {
            var view = binding.frameLayout as View
            var offsetX = view.x + event.x
            var offsetY = view.y + event.y

            while (view !is RecyclerView) {
                view = (view.parent as ViewGroup).also {
                    offsetX += it.x
                    offsetY += it.y
                }
            }

            return offsetX to offsetY
        }

        fun bindDragListener() {
            // Looks at the next item's id, which is a page index; an odd next page, e.g. index 3,
            // gives the placeholder margins of decorator.innerSpacing on both sides, while an even
            // one gives none.
            val shouldBeAtEnd = (getItemId(bindingAdapterPosition + 1) % 2L != 0L)
            with(binding.clMain.layoutParams as FrameLayout.LayoutParams) {
                if (shouldBeAtEnd) {
                    marginStart = decorator.innerSpacing
                    marginEnd = decorator.innerSpacing
                } else {
                    marginStart = 0
                    marginEnd = 0
                }
                binding.clMain.layoutParams = this
            }
            binding.frameLayout.setOnDragListener { view, dragEvent ->
                handleDrag(view, dragEvent)
            }
        }
    }

    /**
     * Displayed entry: a wrapped page, or the single shared placeholder object.
     */
    sealed class DetailItem {

        class Page(
            val page: PageModel
        ) : DetailItem()

        object AddPageItem : DetailItem()
    }

    inner class DetailDiffCallback(
        private val oldList: List<DetailItem>,
        private val newList: List<DetailItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = (oldList[oldItemPosition] as DetailItem.Page).page ==
                (newList[newItemPosition] as DetailItem.Page).page

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Placeholders never match, so they are always removed and re-inserted rather than
            // moved; pages match by index.
            return (oldItem is DetailItem.Page && newItem is DetailItem.Page) && oldItem.page.index ==
                    newItem.page.index
        }
    }
}
