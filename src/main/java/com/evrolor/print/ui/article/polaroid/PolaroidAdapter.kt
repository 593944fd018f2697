/*
 * Feeds the polaroid preview grid: a list of PolaroidPage values becomes one AddItem header
 * followed by one PageItem per page, and ListAdapter diffs each new list against the old one with
 * DiffCallback. The header is view type 0 with CustomizeViewHolder, and pages are type 1 with
 * PolaroidViewHolder. Because the header holds adapter position 0, page index and adapter position
 * differ by one: toAdapterPosition adds one, while binding and click handling subtract one. Each
 * page holder sizes its card from the page's width-to-height ratio, then renders the page once the
 * row has a measured width.
 */
package com.evrolor.print.ui.article.polaroid

import android.app.Activity
import android.graphics.text.LineBreaker
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.BitmapCache
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.ui.article.polaroid.PolaroidAdapter.PolaroidItem.AddItem
import com.evrolor.print.ui.article.polaroid.PolaroidAdapter.PolaroidItem.PageItem
import app.ui.binding3.PolaroidsPreviewPageBinding
import app.ui.binding3.PreviewHeaderBinding
import app.layouts.StringIds
import touch.PopupBuilderHost

/**
 * Adapter for the polaroid preview sheet
 */
class PolaroidAdapter(
    private val activity: Activity,
    private val bitmapLruCache: BitmapCache,
    private val listener: OnPageClickListener
) :
    ListAdapter<PolaroidAdapter.PolaroidItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The header is always first, so an empty polaroid list still shows one row, the AddItem.
     */
    fun submitPolaroids(polaroids: List<PolaroidPage>) {
        val polaroidItems = buildList<PolaroidItem> {
            add(AddItem)
            addAll(polaroids.map { PageItem(it) })
        }
        submitList(polaroidItems)
    }

    /**
     * The type comes from the item's sealed subtype, so it always matches a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Read by the grid's span lookup; in a two-span grid the header takes the whole row and pages
     * sit two per row.
     */
    fun getSpanSize(position: Int): Int =
        when (getItem(position)) {
            is AddItem -> 2
            is PageItem -> 1
        }

    /**
     * Skips the header row, e.g. page index 3 becomes adapter position 4.
     */
    fun toAdapterPosition(position: Int) = position + 1

    /**
     * Only page rows bind data, since the header's text is set in its holder's init. The page
     * index passed on is the position minus the header, so position 1 binds page 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is PageItem) {
            (holder as PolaroidViewHolder).bind(item.polaroidPage, position - 1)
        }
    }

    /**
     * These view types must match PolaroidItem.viewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = PreviewHeaderBinding.inflate(inflater, parent, false)
                CustomizeViewHolder(binding)
            }

            1 -> {
                val binding = PolaroidsPreviewPageBinding.inflate(inflater, parent, false)
                PolaroidViewHolder(binding, activity.window, listener, bitmapLruCache)
            }

            else -> throw IllegalStateException("Unexpected viewType=$viewType")
        }
    }

    /**
     * Lets the page view drop what it rendered before the holder is reused for another page.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PolaroidViewHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    interface OnPageClickListener {
        fun onPageClick(position: Int)
    }

    /**
     * AddItem is a singleton, and PageItem is a data class, so areContentsTheSame compares the
     * wrapped PolaroidPage values.
     */
    sealed class PolaroidItem {
        object AddItem : PolaroidItem()

        data class PageItem(var polaroidPage: PolaroidPage) : PolaroidItem()

        val viewType
            get() = when (this) {
                is AddItem -> 0
                is PageItem -> 1
            }
    }

    class PolaroidViewHolder(
        binding: PolaroidsPreviewPageBinding,
        window: Window,
        onPolaroidPageClick: OnPageClickListener,
        private val bitmapLruCache: BitmapCache
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder: it turns off detailed preview and attaches a touch handler. That
         * handler reads bindingAdapterPosition at touch time and subtracts the header, so the
         * reported page index stays right after rows move.
         */
        val binding = binding
            .also {
                it.bpvPrintPage.detailedPreview = false
                PopupBuilderHost.PageTouchBuilder(window)
                    .view(it.bpvPrintPage)
                    .onTouch { _, _ -> onPolaroidPageClick.onPageClick(bindingAdapterPosition - 1) }
                    .build()
            }

        /**
         * The card's dimension ratio is set from page width over height through a ConstraintSet
         * cloned from the root. Rendering needs the root's measured width, so it is posted: if the
         * root is laid out by then it renders at once, otherwise it waits for the next global
         * layout.
         */
        fun bind(polaroidPage: PolaroidPage, position: Int) {
            ConstraintSet().apply {
                clone(binding.root)
                setDimensionRatio(
                    binding.cvCard.id,
                    (polaroidPage.width / polaroidPage.height).toString()
                )
                applyTo(binding.root)
            }
            binding.root.post {
                if (binding.root.isLaidOut) {
                    bindWidth(polaroidPage, position)
                } else {
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                        PolaroidLayoutListener(this, polaroidPage, position)
                    )
                }
            }
        }

        /**
         * Divides the page's width by the root's pixel width and hands that ratio, together with
         * the page, to the page view.
         */
        private fun bindWidth(polaroidPage: PolaroidPage, position: Int) {
            val viewWidth = binding.root.width
            val mmAspectRatio = polaroidPage.width / viewWidth
            "at position=$position viewWidth=${viewWidth}}"
            binding.bpvPrintPage.displayPage(mmAspectRatio, polaroidPage)
        }

        fun recycle() {
            binding.bpvPrintPage.recycle()
        }

        /**
         * Removes itself on the first global layout, so each bind renders the page only once, with
         * the width known at that moment.
         */
        class PolaroidLayoutListener(
            private val holder: PolaroidViewHolder,
            private val polaroidPage: PolaroidPage,
            private val position: Int
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                holder.bindWidth(polaroidPage, position)
            }
        }
    }

    /**
     * The header always matches itself, and pages match when their polaroid image guid is equal. A
     * reordered page therefore moves its row rather than being treated as a new item. Contents use
     * data-class equality.
     */
    class DiffCallback : DiffUtil.ItemCallback<PolaroidItem>() {
        override fun areContentsTheSame(oldItem: PolaroidItem, newItem: PolaroidItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: PolaroidItem, newItem: PolaroidItem): Boolean =
            when {
                newItem is AddItem && oldItem is AddItem -> true
                newItem is PageItem && oldItem is PageItem -> newItem.polaroidPage.polaroid.image.guid == oldItem.polaroidPage.polaroid.image.guid
                else -> false
            }
    }

    /**
     * Reuses the preview header layout: it fills in the customize title and text, and balances
     * text line breaks on Android Q and later, where LineBreaker exists. It also hides the list,
     * progress bar and preview titles, which this screen does not use.
     */
    class CustomizeViewHolder(binding: PreviewHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.apply {
                tvPickerTitle.text =
                    root.context.getString(StringIds.book_preview_preview_customize)
                tvPickerText.text =
                    binding.root.context.getString(StringIds.polaroid_preview_customize_text)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tvPickerText.breakStrategy = LineBreaker.BREAK_STRATEGY_BALANCED
                }
                rvBookShapes.visibility = View.GONE
                pbLayouting.visibility = View.GONE
                tvPreviewTitle.visibility = View.GONE
                tvPreviewSubtitle.visibility = View.GONE
            }
        }
    }
}
