/*
 * Shows each page as its own polaroid-style item, scaled page by page rather than with one shared
 * ratio. submitPages wraps every page in a SimplePreviewItem and submits the list. The holder
 * created in onCreateViewHolder computes its scale from the list's width at bind time. The adapter
 * must therefore be attached to a list by then.
 */
package app.calendar.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.DimensionUtils
import app.ui.binding3.PolaroidPreviewBinding
import touch.PopupBuilderHost
import com.evrolor.print.beans.Page
import kotlin.math.max

class SimplePreviewAdapter : PageSpreadAdapter {
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    data class SimplePreviewItem(private val page: Page) : PageItem() {
        override fun isItemSame(other: PageItem): Boolean {
            return true
        }

        override fun isContentSame(other: PageItem): Boolean {
            return (other is SimplePreviewItem) && this.page == other.page
        }

        fun getPage(): Page {
            return page
        }
    }

    /**
     * computes the scale per page (this is also with spacing included with
     * the calculation).
     *
     * Basically, we calculate the width and the spacing based on the
     * 2 * width + size of spacing
     */
    private fun computeScale(page: Page): Float {
        val rv = recyclerView
        // computeScale is reached from bind, and with no list there is no width to measure, so it
        // throws.
        if (rv == null) {
            throw IllegalStateException("Must have a recycler view")
        }

        val width = (rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()) / 2.0f - (DimensionUtils.dpToPx(
            activity,
            8
        )) * 2.0f
        // Taking the larger ratio fits the page's longer side into the slot width. For example, a
        // 468 px slot and a 400×936 page give max(0.85, 2.0) = 2.0.
        return max((page.width / width), (page.height / width))
    }

    /**
     * Left empty because each holder computes its own scale in computeScale; submitPages still
     * calls it, as the calendar adapter's flow does.
     */
    override fun updateRatio() {}

    override fun submitPages(pages: List<Page>) {
        val previews: List<PageItem> = pages.map { page -> SimplePreviewItem(page) }
        items = previews

        updateRatio()
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

        val binding = PolaroidPreviewBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        // These display options are set once per inflated view and are not changed in bind.
        binding.pageView.detailedPreview = false
        binding.pageView.addMoreEmptyPolaroid = false
        binding.pageView.warningEnabled = false

        // The popup is attached once when the holder is created, whereas the calendar adapter
        // builds a new one on every bind.
        PopupBuilderHost.PageTouchBuilder(activity.getWindow())
            .view(binding.pageView)
            .build()

        return SimplePreviewViewHolder(binding)
    }

    private inner class SimplePreviewViewHolder : PageViewHolder {

        private val binding: PolaroidPreviewBinding

        constructor(binding: PolaroidPreviewBinding) : super(binding.getRoot()) {
            this.binding = binding
        }

        override fun bind(item: PageItem) {
            this.bind(item as SimplePreviewItem)
        }

        fun bind(item: SimplePreviewItem) {
            val scale = computeScale(item.getPage())
            binding.pageView.displayPage(scale, item.getPage())

        }

    }
}
