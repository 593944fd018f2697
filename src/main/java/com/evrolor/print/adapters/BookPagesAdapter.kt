package com.evrolor.print.adapters

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.preview.BookShapeAndPreview
import app.print.customs.PrintCustomsRefreshable
import app.print.customs.findFrameAtEvent
import app.resources3.R.string as StringIds
import app.ui.DimensionUtils
import app.ui.binding3.BookPageItemBinding
import app.ui.binding3.BookSpineCoverItemBinding
import app.ui.binding3.ItemBookFooterBinding
import app.ui.binding3.ItemBookInscriptionBinding
import app.ui.binding3.PreviewHeaderBinding
import com.evrolor.print.beans.PageModel
import com.evrolor.print.customs.BookPageView
import touch.PopupBuilderHost
import ui.extensions.setVisible

/**
 * The book preview's list: the shapes header (with the themes entry), the spine and cover, the
 * inscription button while the book has none, then the pages two by two. While
 * the book's layouts are still being made a loading row closes the list and asks the screen once
 * per book version to fetch the preview again.
 */
class BookPagesAdapter(
    private val activity: Activity,
    var isPortrait: Boolean,
    listener: PreviewActionListener,
    shapeListener: ProductShapeAdapter.OnShapeClickListener,
    private val refreshable: PrintCustomsRefreshable
) : BasePreviewAdapter(listener) {

    private val shapeAdapter = ProductShapeAdapter(activity, shapeListener)
    private var rows: List<Row> = emptyList()
    private var coverTitle: String = ""
    private var refreshedVersion: Long? = null
    private var selected = 0
    private var dropTarget: Int? = null

    /** The book's pages, by position; a drop target position points into it. */
    var items: List<PageModel>? = null
        private set

    /** The page position a dragged image hovers, or null. */
    var dragTarget: Int? = null

    var isLoading = true

    /** The position of the page an image is dragged from. */
    val selectedPosition: Int
        get() = selected

    fun setSelectedPosition(position: Int) {
        selected = position
    }

    /** Highlights the row at the adapter position while an image hovers it; null clears it. */
    fun setDropTarget(position: Int?) {
        if (dropTarget == position) return
        val old = dropTarget
        dropTarget = position
        old?.let { notifyItemChanged(it) }
        position?.let { notifyItemChanged(it) }
    }

    fun setBook(book: BookShapeAndPreview, coverTitle: String) {
        this.coverTitle = coverTitle
        shapeAdapter.submitList(book.products.map {
            ProductShapeAdapter.Item(it, it.productId == book.selectedProduct.productId)
        })
        val preview = book.bookPreview
        val pages = preview?.pages.orEmpty()
        items = pages
        updatePageSize(preview?.referencePage)
        rows = buildList {
            add(Row.Header)
            // The preview's pages are the back cover, the spine, the cover, then left and right
            // pages in turn (BookPreview.Factory.pageTypeForIndex); the back cover is not shown.
            if (pages.size > COVER_INDEX) {
                add(Row.Spread(SPINE_INDEX, COVER_INDEX, cover = true))
                // A book without an inscription offers to add one after its cover.
                if (book.previewMainSettings.showInscription) add(Row.Inscription)
                (COVER_INDEX + 1 until pages.size step 2).forEach { add(Row.Spread(it, (it + 1).takeIf { r -> r < pages.size }, cover = false)) }
            }
            if (preview == null || !preview.isFullyGenerated) add(Row.Loading) else add(Row.Footer(preview.usablePageCount))
        }
        notifyDataSetChanged()
        if (preview != null && !preview.isFullyGenerated && refreshedVersion != preview.lastUpdate) {
            refreshedVersion = preview.lastUpdate
            refreshable.refreshPage()
        }
    }

    /** The first page shown at the adapter position, or null for the header and the last rows. */
    fun getItemAt(position: Int?): PageModel? =
        (rows.getOrNull(position ?: return null) as? Row.Spread)?.let { items?.getOrNull(it.left) }

    /** The adapter position of the row showing the page with that index, or -1. */
    fun findPosition(index: Int): Int = rows.indexOfFirst { row ->
        row is Row.Spread && listOfNotNull(row.left, row.right).any { items?.getOrNull(it)?.index == index }
    }

    /** The first row after the adapter position with a page to mend (a low quality photo or an empty page), or -1. */
    fun findNextEditable(position: Int): Int = rows.withIndex().firstOrNull { (i, row) ->
        i > position && row is Row.Spread && listOfNotNull(row.left, row.right)
            .mapNotNull { items?.getOrNull(it) }
            .any { it.containsQualityWarning || it.isEmptyContent }
    }?.index ?: -1

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (val row = rows[position]) {
        Row.Header -> VIEW_HEADER
        is Row.Spread -> if (row.cover) VIEW_COVER else VIEW_PAGES
        Row.Inscription -> VIEW_INSCRIPTION
        Row.Loading -> VIEW_LOADING
        is Row.Footer -> VIEW_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_HEADER -> HeaderViewHolder(PreviewHeaderBinding.inflate(inflater, parent, false))
            VIEW_COVER -> CoverViewHolder(BookSpineCoverItemBinding.inflate(inflater, parent, false))
            VIEW_FOOTER -> FooterViewHolder(ItemBookFooterBinding.inflate(inflater, parent, false))
            VIEW_INSCRIPTION -> InscriptionViewHolder(ItemBookInscriptionBinding.inflate(inflater, parent, false))
            else -> ViewHolder(BookPageItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is CoverViewHolder -> holder.bind(rows[position] as Row.Spread)
            is FooterViewHolder -> holder.bind((rows[position] as Row.Footer).pageCount)
            is ViewHolder -> holder.bind(rows[position] as? Row.Spread, position == dropTarget)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> updateScale(view.width) }
    }

    /** Two pages fill the width in portrait, less their margins; landscape shows one spread a screen. */
    private fun updateScale(width: Int) {
        val page = pageSize ?: return
        val newScale = page.width / (width / 2f - DimensionUtils.dpToPx(activity, PAGE_MARGIN_DP) * 2f)
        if (newScale.isInfinite() || newScale.isNaN() || newScale <= 0f || newScale == scale) return
        scale = newScale
        notifyDataSetChanged()
    }

    private fun pageAt(position: Int?): PageModel? = position?.let { items?.getOrNull(it) }

    private fun onPageTapped(page: PageModel) = when {
        page.isCover() -> listener.onCoverTapped()
        page.isInscription -> listener.onAddInscriptionRequested()
        else -> listener.onPageSelected(page.index)
    }

    /** Holding a photo of a page drags it; dropped on another page it goes there. */
    private fun startImageDrag(view: BookPageView, position: Int, event: MotionEvent) {
        val page = pageAt(position) ?: return
        val elementId = page.findFrameAtEvent(event, scale)?.takeIf { it.isPicture }?.elementId ?: return
        setSelectedPosition(position)
        val data = ClipData.newIntent("element", Intent().putExtra("extra_element_id", elementId))
        view.startDragAndDrop(data, View.DragShadowBuilder(view), null, 0)
        listener.onImageDragStarted()
    }

    private fun bindPage(view: BookPageView, position: Int?) {
        val page = pageAt(position) ?: return
        view.displayPage(scale, page)
        PopupBuilderHost.PageTouchBuilder(activity.window)
            .view(view)
            .onTouch { _, _ -> onPageTapped(page) }
            .onLongPress { _, event -> startImageDrag(view, position!!, event) }
            .build()
    }

    sealed class Row {
        object Header : Row()
        object Inscription : Row()
        data class Spread(val left: Int, val right: Int?, val cover: Boolean) : Row()
        object Loading : Row()
        data class Footer(val pageCount: Int) : Row()
    }

    /** A row of two pages, or the loading row when it holds none. */
    inner class ViewHolder(private val binding: BookPageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var row: Row.Spread? = null

        fun bind(row: Row.Spread?, isDropTarget: Boolean) {
            this.row = row
            binding.leftLoading.setVisible(row == null)
            binding.rightLoading.setVisible(false)
            binding.leftCard.setVisible(row != null)
            binding.rightCard.setVisible(row?.right != null)
            binding.leftShadow.setVisible(row?.right != null)
            row ?: return
            bindPage(binding.leftPage, row.left)
            bindPage(binding.rightPage, row.right)
            val target = dragTarget
            binding.leftCard.alpha = if (isDropTarget && target == row.left) DROP_ALPHA else 1f
            binding.rightCard.alpha = if (isDropTarget && target == row.right) DROP_ALPHA else 1f
            binding.leftWarning.setVisible(pageAt(row.left)?.containsQualityWarning == true)
            binding.rightWarning.setVisible(pageAt(row.right)?.containsQualityWarning == true)
        }

        /** The page position under x in this row: the left page on the left half, else the right one. */
        fun getPosition(x: Float): Int? {
            val row = row ?: return null
            return if (x < itemView.left + itemView.width / 2f) row.left else row.right
        }
    }

    private inner class CoverViewHolder(private val binding: BookSpineCoverItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: Row.Spread) {
            bindPage(binding.spinePage, row.left)
            bindPage(binding.coverPage, row.right)
            binding.backCoverCard.setVisible(false)
            binding.coverTitle?.text = coverTitle
            val spine = pageAt(row.left) ?: return
            val cover = pageAt(row.right) ?: return
            val width = activity.resources.displayMetrics.widthPixels
            (binding.middleGuideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent =
                (width - cover.width / scale + spine.width / scale) / (width * 2f)
            binding.middleGuideline.layoutParams = binding.middleGuideline.layoutParams
        }
    }

    private inner class HeaderViewHolder(private val binding: PreviewHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.rvBookShapes.adapter = shapeAdapter
            binding.rvBookShapes.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.tvPickerText.text = activity.getString(StringIds.book_preview_find_favorite_shape)
            // The themes entry: the sheet of themes opens from here.
            binding.tvPreviewTitle.text = activity.getString(StringIds.book_preview_settings_themes_styles_title)
            binding.tvPreviewTitle.setOnClickListener { listener.onThemesClick() }
            binding.tvPreviewSubtitle.text = activity.getString(StringIds.calendar_preview_description)
            binding.pbLayouting.setVisible(isLoading)
        }
    }

    private inner class FooterViewHolder(private val binding: ItemBookFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pageCount: Int) {
            binding.tvBookPreviewPageNumber.text = activity.getString(StringIds.book_number_of_pages, pageCount)
        }
    }

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_COVER = 1
        private const val VIEW_INSCRIPTION = 2
        private const val VIEW_PAGES = 3
        private const val VIEW_FOOTER = 4
        private const val VIEW_LOADING = 5
        private const val PAGE_MARGIN_DP = 8
        private const val SPINE_INDEX = 1
        private const val COVER_INDEX = 2
        private const val DROP_ALPHA = 0.6f
    }
}
