/*
 * Backs a RecyclerView preview of prints and photo cards. showPreview turns a PrintPreview into
 * one flat list: a header row, then for each section a section header row followed by one row per
 * print page, and diffs that list against the previous one. The header row hosts a horizontal
 * shape picker whose adapter is shared across binds, and its scroll state is carried over
 * recycling through layoutState. Print rows draw their page only after their view has a width, and
 * animate elevation and scale through ComponentLifecycle callbacks. Drag callbacks reorder items
 * in place, snapshot them on onDragEnd, and can rebuild sections for PrintMoveListener in
 * onDragStart.
 */
package com.evrolor.print.ui.article.prints.preview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import app.ui.binding3.PreviewHeaderBinding
import app.ui.binding3.PrintsPagePreviewBinding
import app.ui.binding3.SectionHeaderBinding
import app.ui.dpToPxFloat
import app.image.glide.BitmapCache
import app.print.preview.PrintCategory
import app.injection2.ComponentLifecycle
import app.injection2.GestureCallbacks
import app.injection2.PrintPreview
import app.injection2.PrintPreviewSection
import app.res2.StringResourceIds as StringIds
import touch.PopupBuilderHost
import kotlin.math.max

/**
 * GestureCallbacks lets drag handling reorder rows directly in this adapter's own list.
 */
class PrintsPreviewAdapter(
    private val activity: Activity,
    private val mode: PrintCategory,
    productShapeListener: ProductShapeAdapter.OnShapeClickListener,
    private val bitmapLruCache: BitmapCache,
    private val printPageListener: PrintPageListener,
    private val printProductListener: PrintProductListener,
    private val printMoveListener: PrintMoveListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), GestureCallbacks {

    /**
     * A single instance serves every header holder, so showPreview can submit shapes even while no
     * header row is bound.
     */
    private val productShapeAdapter = ProductShapeAdapter(activity, productShapeListener, true)

    /**
     * The flat list behind every position. showPreview and onPointerMoved both change it in place,
     * so each change must be paired with a matching notify call.
     */
    val items = mutableListOf<Item>()

    /**
     * The shape picker's scroll state, saved when a header holder is recycled. The next header
     * bind consumes it and clears it, so it is restored only once.
     */
    private var layoutState: Parcelable? = null

    fun showPreview(printPreview: PrintPreview) {
        // Dropping the drag snapshot makes onDragStart return early until onDragEnd records a new
        // one.
        committedItems = null

        val shapeItems = printPreview.sizesSelection.map {
            // Only selected shapes carry their count; unselected shapes get null.
            ProductShapeAdapter.Item(it.product, it.isSelected, if (it.isSelected) it.count else null)
        }
        productShapeAdapter.submitList(shapeItems)

        val newItems = mutableListOf<Item>()
        newItems.add(Item.HeaderItem)
        printPreview.sections.forEach { section ->
            val units = section.pages.map { (it as PrintPage).print.quantity }.sum()
            // units is the summed print quantity of the section, so pages with quantities 2 and 3
            // show as 5x. Every page is cast to PrintPage, so any other page type throws
            // ClassCastException.
            newItems.add(Item.SectionHeader(units, section.product))
            newItems.addAll(section.pages.map { Item.Print(it as PrintPage) })
        }

        // A copy is taken before items is cleared, because the diff needs the old contents and
        // items is changed in place.
        val oldItems = items.toList()
        items.clear()
        items.addAll(newItems)
        // DiffUtil derives moves, inserts, removals and changes between the two snapshots, then
        // notifies this adapter with them.
        DiffUtil.calculateDiff(ItemsDiffCallback(oldItems, items)).dispatchUpdatesTo(this)
    }

    sealed class Item {
        object HeaderItem : Item()
        data class SectionHeader(val units: Int, val printProduct: PrintProduct) : Item()
        data class Print(val printPage: PrintPage) : Item()

        /**
         * Maps each subtype to the view type that onCreateViewHolder inflates and that
         * onBindViewHolder casts against.
         */
        fun viewType(): Int =
            when (this) {
                is HeaderItem    -> TYPE_HEADER_ITEM
                is SectionHeader -> TYPE_SECTION_ITEM
                is Print         -> TYPE_PRINT_ITEM
            }
    }

    interface PrintMoveListener {
        fun onSectionsChanged(sections: List<PrintPreviewSection>)
    }

    interface PrintPageListener {
        fun onPrintPageSelected(printPage: PrintPage)
    }

    interface PrintProductListener {
        fun onAddNew(product: PrintProduct)
        fun onRemove(product: PrintProduct)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER_ITEM ->
                PreviewHeaderBinding.inflate(inflater, parent, false).let { binding ->
                    HeaderViewHolder(binding)
                }
            TYPE_SECTION_ITEM ->
                SectionHeaderBinding.inflate(inflater, parent, false).let { binding ->
                    SectionHeaderViewHolder(binding)
                }
            TYPE_PRINT_ITEM ->
                PrintsPagePreviewBinding.inflate(inflater, parent, false).let { binding ->
                    PageViewHolder(binding, activity.window) { adapterPosition ->
                        onPageClicked(adapterPosition)
                    }
                }
            else -> error("Unexpected viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because getItemViewType and onCreateViewHolder use the same mapping for
        // each item type.
        when (val item = items[position]) {
            is Item.HeaderItem ->
                (holder as HeaderViewHolder).bind()
            is Item.SectionHeader ->
                (holder as SectionHeaderViewHolder).bind(item.units, item.printProduct)
            is Item.Print ->
                (holder as PageViewHolder).bind(item.printPage)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Section header holders keep no state that needs releasing.
        when (holder) {
            is PageViewHolder ->
                holder.recycle()
            is HeaderViewHolder ->
                holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    inner class HeaderViewHolder(
        val binding: PreviewHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Balanced line breaking is applied only on Android Q and newer.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.tvPickerText.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
                binding.tvPreviewSubtitle.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
            }
        }

        fun bind() {
            // The adapter and layout manager are attached again on every bind, because recycle()
            // detaches both.
            binding.rvBookShapes.adapter = productShapeAdapter
            val linearLayoutManager =
                object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
                    // sizes items so that a row shows a whole number of items plus half of the next one
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // Example at density 1 with 300px available: 300/96 = 3.125, minus 0.5
                        // floors to 2, plus 0.5 gives 2.5 items per row, so each item is 120px
                        // wide.
                        val availableWidth = (binding.rvBookShapes.width -
                                binding.rvBookShapes.paddingStart).toDouble()
                        val elementsPerRow = Math.floor(
                            availableWidth / activity.dpToPxFloat(96) - .5
                        ) + .5
                        lp.width = (availableWidth / elementsPerRow).toInt()
                        // Rewriting lp and then returning true makes every child take the computed
                        // width.
                        return true
                    }
                }
            binding.rvBookShapes.layoutManager = linearLayoutManager
            // A saved scroll state takes priority over scrolling to the selection, and it is
            // cleared after one restore.
            layoutState?.let { layoutState ->
                linearLayoutManager.onRestoreInstanceState(layoutState)
                this@PrintsPreviewAdapter.layoutState = null
            } ?: run {
                if (productShapeAdapter.itemCount > 0) {
                    // scroll to the selected shape if it is not visible
                    binding.rvBookShapes.post {
                        val indexRange =
                            linearLayoutManager.findFirstVisibleItemPosition()..
                                linearLayoutManager.findLastVisibleItemPosition()
                        val productIndex =
                            productShapeAdapter.currentList.indexOfFirst { it.isSelected }
                        // indexOfFirst gives -1 when no shape is selected, and that skips the
                        // scroll.
                        if (productIndex != -1 && productIndex !in indexRange) {
                            linearLayoutManager.scrollToPosition(productIndex)
                        }
                    }
                }
            }

            val context = binding.root.context
            // The title and description are chosen by mode, while the pick-size text is the same
            // for both modes.
            val pickSizeTitle = when (mode) {
                PrintCategory.PRINTS      -> StringIds.prints_preview_pick_size_title
                PrintCategory.PHOTO_CARDS -> StringIds.cards_preview_pick_size_title
            }
            val previewDescription = when (mode) {
                PrintCategory.PRINTS      -> StringIds.prints_preview_description
                PrintCategory.PHOTO_CARDS -> StringIds.cards_preview_description
            }
            with(binding) {
                tvPickerTitle.text = activity.getString(pickSizeTitle)
                tvPickerText.text = context.getString(StringIds.prints_preview_pick_size_text)
                tvPreviewSubtitle.text = context.getString(previewDescription)
            }
        }

        fun recycle() {
            // Saving the scroll position into the adapter-wide layoutState before detaching lets
            // the next header bind restore it.
            layoutState = binding.rvBookShapes.layoutManager?.onSaveInstanceState()
            binding.rvBookShapes.adapter = null
            binding.rvBookShapes.layoutManager = null
        }
    }

    inner class SectionHeaderViewHolder(
        private val binding: SectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(units: Int, product: PrintProduct) {
            binding.tvCount.text = "${units}x"
            binding.tvTitle.text = "%s %s".format(
                product.titleText(activity),
                product.subtitleText(activity)
            )
            // When units is 0 the remove button is hidden, but add stays available. Both listeners
            // are set again on every bind so they capture the product currently bound.
            val clearVisible = units == 0
            binding.btAddNew.setOnClickListener {
                printProductListener.onAddNew(product)
            }
            binding.btAction.isGone = clearVisible
            binding.btAction.setOnClickListener {
                printProductListener.onRemove(product)
            }
        }
    }

    class PageViewHolder(
        val binding: PrintsPagePreviewBinding,
        window: Window,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root), ComponentLifecycle {

        /**
         * Holds the running elevation and scale animation so the next one can cancel it before
         * starting.
         */
        private var currentAnimator: AnimatorSet? = null

        init {
            binding.pageView.detailedPreview = false
            // The touch handler reads bindingAdapterPosition only when touched, so a holder being
            // removed passes -1, which onPageClicked ignores.
            PopupBuilderHost.PageTouchBuilder(window)
                .view(binding.pageView)
                .onTouch { _, _ -> onClick(bindingAdapterPosition) }
                .build()
        }

        /**
         * Settles the card back to 6dp elevation and normal scale.
         */
        override fun onComponentCreated() {
            val elevation = binding.root.context.dpToPxFloat(6)
            currentAnimator?.cancel()
            buildAnimator(elevation, 1f, 1f).apply {
                start()
                currentAnimator = this
            }
        }

        /**
         * Lifts the card to 16dp elevation and 105% scale.
         */
        override fun onComponentDestroyed() {
            val elevation = binding.root.context.dpToPxFloat(16)
            currentAnimator?.cancel()
            buildAnimator(elevation, 1.05f, 1.05f).apply {
                start()
                currentAnimator = this
            }
        }

        fun buildAnimator(
            toElevation: Float,
            toScaleX: Float,
            toScaleY: Float
        ): AnimatorSet {
            val duration = 175L
            // Starting from the card's current values lets a cancelled animation carry on from
            // where it stopped, without a jump.
            val fromElevation = binding.card.cardElevation
            val elevationAnimator =
                ValueAnimator.ofFloat(fromElevation, toElevation).apply {
                    addUpdateListener { binding.card.cardElevation = it.animatedValue as Float }
                }
            val scaleXAnimator =
                ValueAnimator.ofFloat(binding.card.scaleX, toScaleX).apply {
                    addUpdateListener { binding.card.scaleX = it.animatedValue as Float }
                }
            val scaleYAnimator =
                ValueAnimator.ofFloat(binding.card.scaleY, toScaleY).apply {
                    addUpdateListener { binding.card.scaleY = it.animatedValue as Float }
                }
            // All three properties animate together over 175 ms.
            return AnimatorSet().setDuration(duration).apply {
                playTogether(elevationAnimator, scaleXAnimator, scaleYAnimator)
            }
        }

        fun recycle() {
            binding.pageView.recycle()
        }

        fun bind(printPage: PrintPage) {
            val page = printPage.page
            val quantity = printPage.print.quantity

            // Posting defers the layout check until after the current bind pass.
            binding.root.post {
                bindWhenLaidOut(page, quantity)
            }
        }

        private fun bindWhenLaidOut(page: PageImpl, quantity: Int) {
            // bindPage divides by the root view's width, so it runs at once only if layout has
            // already happened. Otherwise a one-shot PageLayoutListener runs it on the next layout
            // pass.
            if (binding.root.isLaidOut) {
                bindPage(page, quantity)
            } else {
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    PageLayoutListener(this, page, quantity)
                )
            }
        }

        internal fun bindPage(page: PageImpl, quantity: Int) {
            val aspectRatio = max(
                page.width / binding.root.width.toFloat(),
                page.height / binding.root.width.toFloat()
            )
            with(binding.pageView) {
                this.quantity = quantity
                displayPage(aspectRatio, page)
            }
        }
    }

    class ItemsDiffCallback(
        val oldList: List<Item>,
        val newList: List<Item>
    ) : DiffUtil.Callback() {

        /**
         * Identity here is full equality: data class fields for SectionHeader and Print, and the
         * singleton for HeaderItem.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * This is called only for pairs that areItemsTheSame matched. It compares the section's
         * formatId or the print's printId, and it is false for differing subtypes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            newList[newItemPosition].let { newItem ->
                oldList[oldItemPosition].let { oldItem ->
                    (newItem is Item.HeaderItem &&
                            oldItem is Item.HeaderItem) ||
                            (newItem is Item.SectionHeader &&
                                    oldItem is Item.SectionHeader &&
                                    newItem.printProduct.formatId == oldItem.printProduct.formatId) ||
                            (newItem is Item.Print &&
                                    oldItem is Item.Print &&
                                    newItem.printPage.print.printId == oldItem.printPage.print.printId)
                }
            }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size
    }

    /**
     * A snapshot of items taken by the last onDragEnd and reset to null by showPreview. It can be
     * read from outside but is set only in this class.
     */
    var committedItems: List<Item>? = null
        private set

    override fun onDragStart() {
        // With no snapshot since the last showPreview there is nothing to report.
        val newItems = committedItems ?: return
        if (items.toList() == newItems) {
            return
        }
        // currentSection is lateinit, so a Print that comes before any SectionHeader would throw
        // once appendSection reads currentSection.
        lateinit var currentSection: Item.SectionHeader
        val currentItems = mutableListOf<PrintPage>()
        val newSections = mutableListOf<PrintPreviewSection>()
        // Emits the collected prints under the current section header; sections with no prints are
        // left out.
        fun appendSection() {
            if (currentItems.isNotEmpty()) {
                newSections += PrintPreviewSection(currentSection.printProduct, currentItems.toList())
            }
        }
        for (item in items) {
            when (item) {
                Item.HeaderItem -> {
                    // the header belongs to no section
                }
                is Item.SectionHeader -> {
                    // Each section header closes the previous section before starting a new one.
                    appendSection()
                    currentItems.clear()
                    currentSection = item
                }
                is Item.Print ->
                    currentItems += item.printPage
            }
        }
        // Flushes the last section, which no later header closes. Example: Header, S1, P1, S2, S3,
        // P2 yields S1 with P1 and S3 with P2, and S2 is dropped as empty.
        appendSection()
        printMoveListener.onSectionsChanged(newSections.toList())
    }

    override fun onDragEnd() {
        committedItems = items.toList()
    }

    override fun onPointerMoved(from: Int, to: Int): Boolean {
        // After showPreview, positions 0 and 1 hold the header and, when a section exists, the
        // first section header, so nothing may be moved into them.
        if (to <= 1) {
            return false
        }
        // Removing and then inserting at to shifts the items in between, which matches what
        // notifyItemMoved reports.
        val item = items.removeAt(from)
        items.add(to, item)
        notifyItemMoved(from, to)
        return true
    }


    /**
     * Header and section rows fill all 2 spans of a row, while each print takes one span, so
     * prints sit two to a row.
     */
    fun spanSize(position: Int): Int =
        when (items[position]) {
            is Item.HeaderItem, is Item.SectionHeader -> MAX_SPAN_COUNT
            is Item.Print -> 1
        }

    private fun onPageClicked(position: Int) {
        // Positions that are not prints, and the -1 of a holder being removed or rebound, are ignored.
        val item = items.getOrNull(position) as? Item.Print ?: return
        printPageListener.onPrintPageSelected(item.printPage)
    }

    /**
     * Returns the adapter position of the sectionIndex-th section header. For Header, S1, P, P,
     * S2, index 1 gives 4, and an index past the last section throws IndexOutOfBoundsException.
     */
    fun sectionPosition(sectionIndex: Int): Int =
        items
            .mapIndexedNotNull { index, item ->
                index.takeIf { item is Item.SectionHeader }
            }[sectionIndex]

    companion object {
        private const val MAX_SPAN_COUNT = 2

        private const val TYPE_HEADER_ITEM = 0
        private const val TYPE_SECTION_ITEM = 1
        private const val TYPE_PRINT_ITEM = 2
    }
}
