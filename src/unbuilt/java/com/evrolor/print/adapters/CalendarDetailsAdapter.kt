/*
 * Shows calendar pages in a RecyclerView, where each CalendarPage becomes either a single cover
 * row or a calendar row with a top page, a bottom page and a binder strip, depending on whether
 * its top page is a cover. Every bind reads the shared scalePoint and isPortrait fields. Set them
 * before updatePages, because changing them later does not rebind rows already shown. updatePages
 * swaps the list and dispatches a DiffUtil result. Recycled calendar rows stop their page views'
 * running tasks. Taps go through Zoomy either to the click listener or to the page view's own
 * touch handling.
 */
package com.evrolor.print.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.TapListener
import com.ablanco.zoomy.Zoomy
import com.evrolor.print.R
import com.evrolor.print.beans.CalendarPage
import com.evrolor.print.beans.Page
import com.evrolor.print.customs.CalendarBindView
import com.evrolor.print.customs.CalendarDetailPageView
import com.evrolor.print.customs.CalendarPageView
import com.evrolor.print.customs.SelectableFrames
import com.evrolor.print.utils.BookUtils
import kotlinx.android.synthetic.main.item_calendar_details.view.*
import kotlinx.android.synthetic.main.item_calendar_details_cover.view.*

class CalendarDetailsAdapter(private val context: Activity, private val listener: SelectableFrames.OnArticleFrameViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var scalePoint = 1.0f
    var pages = arrayListOf<CalendarPage>()
    var isPortrait = false

    // Computes the preview scale from the reference page width, the parent width and a 1.2 factor.
    // An infinite or NaN result is ignored, so the previous scale stays in use.
    fun setScalePoint(referencePage: Page, parentWidth: Int) {
        val calculatedScale = BookUtils.getScalePointPreview(referencePage.getWidth(), parentWidth, 1.2)

        if (calculatedScale.isInfinite() || calculatedScale.isNaN()) return
        else
            scalePoint = calculatedScale
    }

    fun updatePages(pages: List<CalendarPage>) {

        // The old items are copied before clearing because this.pages is refilled in place;
        // passing it straight to DiffCallback would make the old and new lists the same contents.
        var removedItems = arrayListOf<CalendarPage>()
        for (currentPage in this.pages.iterator()) {
            removedItems.add(currentPage)
        }

        var addedItems = arrayListOf<CalendarPage>()
        // The new pages are copied into this.pages and addedItems, so later edits to the caller's
        // list do not change what the adapter shows.
        this.pages.clear()
        for (newPage in pages.iterator()) {
            this.pages.add(newPage)
            addedItems.add(newPage)
        }


        val result: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(
                        DiffCallback(
                                removedItems,
                                addedItems
                        )
                )

        // Dispatched only after this.pages holds the new data, so any rebind it triggers reads the
        // new pages.
        result.dispatchUpdatesTo(this)
    }

    private class DiffCallback(private val oldList:java.util.ArrayList<CalendarPage>, private val newList: java.util.ArrayList<CalendarPage>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Items are matched by position alone. For example, three old pages and four new ones
         * compare positions 0 to 2 by content, and position 3 is reported as an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition==newItemPosition
        }

        /**
         * Content equality relies on CalendarPage's equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    // Stops the work the two page views are still running for the previous page before this holder
    // is bound to another one.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CalendarViewHolder) {
            holder.itemView.cpv_calendar_top.clearRunningTasks(true)
            holder.itemView.cpv_calendar_bottom.clearRunningTasks(true)
        }

        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // The row type is decided only by the top page; a cover row never shows its bottom page.
        return if (pages[position].getTop().isCover()) TYPE_COVER else TYPE_CALENDAR
    }


    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COVER -> {
                CalendarCoverViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_calendar_details_cover, parent, false)
                )
            }
            else -> {
                CalendarViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.item_calendar_details,
                                parent,
                                false
                        )
                )
            }
        }
    }

    // Cover rows bind only the top page, while calendar rows bind both top and bottom.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CalendarCoverViewHolder) {
            holder.bind(pages[position].getTop())
        } else if (holder is CalendarViewHolder) {
            holder.bind(pages[position].getTop(), pages[position].getBottom())
        }
    }

    companion object {
        /**
         * These constants only need to differ from each other.
         */
        private const val TYPE_COVER = 1
        private const val TYPE_CALENDAR = 2
    }


    inner class CalendarCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(cover: Page) {
            itemView.cpv_calendar_cover.isPortrait = isPortrait
            itemView.cpv_calendar_cover.setPage(scalePoint, cover)

            itemView.cbv_binder_cover.setPage(scalePoint, cover)


            // A new Zoomy registration is made on every bind. A tap reports this cover through
            // onPageClick.
            Zoomy.Builder(context).target(itemView.cpv_calendar_cover)
                    .tapListener(object : TapListener {
                        override fun onTap(view: View, event: MotionEvent) {
                            listener.onPageClick(cover)
                        }
                    }).register()
        }
    }

    inner class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(topPage: Page, bottomPage: Page) {

            itemView.cpv_calendar_top.isPortrait = isPortrait
            itemView.cpv_calendar_bottom.isPortrait = isPortrait

            itemView.cpv_calendar_top.setPage(scalePoint, topPage)
            itemView.cpv_calendar_bottom.setPage(scalePoint,bottomPage)


            // Portrait mode uses the top binder and landscape uses the middle one; the visibility
            // lines below make sure only the bound binder is shown.
            if (isPortrait)
                itemView.cbv_binder_top.setPage(scalePoint, topPage)
            else
                itemView.cbv_binder_middle.setPage(scalePoint, topPage)

            itemView.cbv_binder_top.visibility = if (isPortrait) View.VISIBLE else View.GONE
            itemView.cbv_binder_middle.visibility = if (isPortrait) View.GONE else View.VISIBLE

            // Only the top page gets the frame selection listener.
            itemView.cpv_calendar_top.setItemSelectionListener(listener)


            // Taps that Zoomy catches are handed back to each page view's onTouchEvent, so the
            // views still handle taps while zooming is available.
            Zoomy.Builder(context).target(itemView.cpv_calendar_top)
                    .tapListener(object : TapListener {
                        override fun onTap(view: View, event: MotionEvent) {
                            itemView.cpv_calendar_top.onTouchEvent(event)
                        }
                    }).register()
            Zoomy.Builder(context).target(itemView.cpv_calendar_bottom)
                    .tapListener(object : TapListener {
                        override fun onTap(view: View, event: MotionEvent) {
                            itemView.cpv_calendar_bottom.onTouchEvent(event)
                        }
                    }).register()
        }

    }


}
