/*
 * Shows a calendar's pages in a list as one cover row followed by rows of two pages each, one page
 * above the other. submitPages groups the pages into CalendarPreviewItem pairs. It then recomputes
 * the shared ratio from the cover and the list's width, and hands the items to the list.
 * getItemViewType sends cover items to CalendarPageViewHolder and all other items to
 * CalendarSpreadViewHolder. Both holders read the same portrait flag and ratio, so a ratio set in
 * updateRatio applies to every later bind.
 */
package app.calendar.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.DimensionUtils
import app.ui.Logger
import app.ui.binding3.CalendarPreviewCoverBinding
import app.ui.binding3.CalendarPreviewItemBinding
import touch.PopupBuilderHost
import com.evrolor.print.beans.Page

class CalendarPreviewAdapter2 : PageSpreadAdapter {

    companion object {
        private const val PAGE_SPACING_DP = 8
    }

    private val activity: Activity
    private val portrait: Boolean

    constructor(activity: Activity, portrait: Boolean) {
        this.activity = activity
        this.portrait = portrait
    }

    // 1: cover, 2: spread of two pages
    override fun getItemViewType(position: Int): Int {
        // An item counts as a cover when its top page reports isCover. The number returned here
        // must match a case in onCreateViewHolder, which throws for any other value.
        val item = (getItem(position)) as CalendarPreviewItem
        return if (item.getTop().isCover()) 1 else 2
    }

    override fun submitPages(pages: List<Page>) {
        val previewItems: MutableList<PageItem> = ArrayList<PageItem>()

        // add the cover twice
        previewItems.add(CalendarPreviewItem(pages[0], pages[0]))
        // add the remaining pages in pairs
        for (i in 1 until pages.size step 2) {
            // Pairs are read two at a time from index 1 on, so with five pages the items are
            // (0,0), (1,2) and (3,4).
            previewItems.add(CalendarPreviewItem(pages[i], pages[i + 1]))
        }
        items = previewItems

        // The ratio is refreshed before submitList, so holders bound for the new items already use
        // the new cover's scale.
        updateRatio()
        submitList(items)
    }

    override fun updateRatio() {
        // Without an attached list there is no width to measure, so the previous ratio is kept.
        val rv = recyclerView ?: return

        // the scale is based on the cover page
        val cover: CalendarPreviewItem? = items.firstOrNull() as CalendarPreviewItem?
        if (cover == null) {
            return
        }

        val top = cover.getTop()

        // width of one page: half of the usable width minus the page spacing
        val width = (rv.getWidth() - rv.getPaddingEnd() - rv.getPaddingStart()) / 2.toDouble() - (DimensionUtils.dpToPx(activity, PAGE_SPACING_DP)) * 2
        // The ratio is page units per pixel of one slot. For example, a 1000 px list with no
        // padding, with 8 dp taken as 16 px, gives 500 − 32 = 468 px, and a cover 936 wide then
        // gives a ratio of 2.0.
        val ratio = top.width / (width.toFloat())

        Logger.logDebugTagged("CalendarPreviewAdapter", "setScalePoint = $ratio")
        // A list of zero width, as before layout, yields an infinite or NaN ratio, and returning
        // here keeps the last usable value.
        if (ratio.isInfinite() || ratio.isNaN()) {
            return
        }
        if (this.ratio != ratio) {
            this.ratio = ratio
        }
    }

    data class CalendarPreviewItem(private val top: Page, private val bottom: Page) : PageItem() {

        override fun isItemSame(other: PageItem): Boolean {
            return true
        }

        override fun isContentSame(other: PageItem): Boolean {
            // Both pages are compared, so a spread counts as changed when either of its pages
            // differs.
            return (other is CalendarPreviewItem
                    ) && this.getTop() == other.getTop() && this.getBottom() == other.getBottom()
        }

        fun getTop(): Page {
            return top
        }

        fun getBottom(): Page {
            return bottom
        }
    }

    private inner class CalendarPageViewHolder : PageViewHolder {
        private val binding: CalendarPreviewCoverBinding

        constructor(binding: CalendarPreviewCoverBinding) : super(binding.rootView) {
            this.binding = binding
        }

        override fun bind(item: PageItem) {
            bind(item as CalendarPreviewItem)
        }

        fun bind(item: CalendarPreviewItem) {
            val cover: Page = item.getTop()
            binding.calendarCover.portrait = portrait

            // The cover row draws only the top page; for the cover item, top and bottom are the
            // same page.
            binding.calendarCover.displayPage(ratio, cover)

            // calendar binder
            binding.binderCover.bindPage(ratio, cover, portrait)

            // popup
            PopupBuilderHost.PageTouchBuilder(activity.getWindow())
                .view(binding.calendarCover)
                .build()
        }
    }

    private inner class CalendarSpreadViewHolder : PageViewHolder {
        private val binding: CalendarPreviewItemBinding

        constructor(binding: CalendarPreviewItemBinding) : super(binding.rootView) {
            this.binding = binding
        }

        override fun bind(item: PageItem) {
            bind(item as CalendarPreviewItem)
        }

        fun bind(item: CalendarPreviewItem) {
            //calendar preview
            binding.pageTop.portrait = portrait
            binding.pageBottom.portrait = portrait

            // bind
            binding.pageTop.displayPage(ratio, item.getTop())
            binding.pageBottom.displayPage(ratio, item.getBottom())

            // calendar binder
            if (portrait) {
                // Only one binder view is bound per orientation: the top one in portrait and the
                // middle one in landscape. Either way it is bound to the top page.
                binding.binderTop.bindPage(ratio, item.getTop(), portrait)
            } else {
                binding.binderMiddle.bindPage(ratio, item.getTop(), portrait)
            }

            // visible check
            binding.binderTop.setVisibility(if (portrait) View.VISIBLE else View.GONE)
            // The binder that does not match the orientation is hidden, so only the one bound
            // above is shown.
            binding.binderMiddle.setVisibility(if (!portrait) View.VISIBLE else View.GONE)

            // popup
            PopupBuilderHost.PageTouchBuilder(activity.getWindow())
                .view(binding.pageTop)
                .build()

            // Each page view gets its own touch popup, and a new builder runs on every bind.
            PopupBuilderHost.PageTouchBuilder(activity.getWindow())
                .view(binding.pageBottom)
                .build()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // The cases follow getItemViewType: 1 inflates the cover layout and 2 inflates the
        // two-page layout.
        when (viewType) {
            1 -> {
                val calendarBinding = CalendarPreviewCoverBinding.inflate(inflater, parent, false)

                // turn off warning
                calendarBinding.calendarCover.warningEnabled = false

                return CalendarPageViewHolder(calendarBinding)
            }

            2 -> {
                val spreadBinding = CalendarPreviewItemBinding.inflate(inflater, parent, false)

                // turn off warning
                spreadBinding.pageTop.warningEnabled = false
                // Warnings are switched off once here at inflation, and bind never touches them.
                spreadBinding.pageBottom.warningEnabled = false

                return CalendarSpreadViewHolder(spreadBinding)
            }

            else -> throw IllegalStateException("unexpected page: " + viewType + " encountered")
        }
    }
}
