/*
 * Shows a list of polaroid pages in a RecyclerView, followed by one extra card for an add-more
 * action. updatePage replaces the list, appends that card and lets DiffUtil send the changes.
 * getItemViewType tells the two kinds apart by an empty polaroid guid. Every card is drawn with
 * the shared scalePoint. That value stays 0 until setReferencePage and then setScalePoint have
 * been called.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.print.R
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.Polaroid
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.customs.PolaroidPageView
import com.evrolor.print.utils.BookUtils

import kotlinx.android.synthetic.main.card_polaroid_preview.view.*

class PolaroidPreviewAdapter(
        private val context: Context,
        private val polaroidListener: PolaroidPageView.OnPolaroidClickListener,
        internal val itemListener: OnPolaroidClickListener,
        var polaroidPages: ArrayList<PolaroidPage> = ArrayList(),
) : RecyclerView.Adapter<PolaroidPreviewAdapter.PolaroidViewHolder>() {

    private var TYPE_POLAROID = 0
    private val TYPE_ADD_MORE = 1

    // Page whose width and height drive the preview scale; until it is set, setScalePoint does
    // nothing.
    private var referencePage: Page? = null
    var scalePoint: Float = 0f


    // Fits the reference page size into the parent size with factor 0.75. When the result is
    // infinite or NaN, the previous value is kept. Only cards bound after this call use the new
    // value.
    fun setScalePoint(parentWidth: Int, parentHeight: Int) {
        referencePage?.let {
            val point = BookUtils.getScalePointPreview(it.width, it.height, parentWidth, parentHeight, 0.75)
            if (!point.isInfinite() && !point.isNaN()) {
                scalePoint = point
            }
        }
    }

    // Reads straight from polaroidPages, so the last position returns the empty add-more polaroid.
    fun getPolaroid(position: Int): Polaroid = polaroidPages[position].polaroid
    fun setReferencePage(referencePage: Page) {
        this.referencePage = referencePage
    }

    inner class PolaroidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A real polaroid gets the view's own polaroid click listener; the add-more card gets a
         * plain view click that calls itemListener.onAddMoreClick.
         */
        fun bind(polaroidPage: PolaroidPage, isPolaroid: Boolean) {
            itemView.pv_polaroid.setPolaroid(isPolaroid)
            itemView.pv_polaroid.setPage(scalePoint, polaroidPage.page)
            if (isPolaroid) {
                itemView.pv_polaroid.setOnPolaroidClickListener(polaroidListener)
            } else {
                itemView.pv_polaroid.setOnClickListener {
                    itemListener.onAddMoreClick()
                }
            }
        }
    }

    // The old list is copied first because polaroidPages is cleared and refilled in place, and
    // DiffUtil needs both versions. polaroids must not be empty, since first() throws on an empty
    // list; its first page is reused for the add-more card. Example: three polaroids give four
    // items, with the add-more card at position 3.
    fun updatePage(polaroids: ArrayList<PolaroidPage>) {
        val oldList = ArrayList<PolaroidPage>(polaroidPages)
        polaroidPages.clear()
        polaroidPages.addAll(polaroids)
        // Trailing entry with an empty polaroid is shown as the "add more" card
        polaroidPages.add(PolaroidPage(polaroids.first().page, Polaroid()))
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(oldList, polaroidPages))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int =
            if (polaroidPages[position].polaroid.guid.isEmpty()) TYPE_ADD_MORE
            else TYPE_POLAROID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolaroidViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_polaroid_preview, parent, false)
        return PolaroidViewHolder(view)
    }

    override fun onBindViewHolder(holder: PolaroidViewHolder, position: Int) =
            holder.bind(polaroidPages[position], holder.itemViewType == TYPE_POLAROID)

    override fun getItemCount(): Int = polaroidPages.size

    inner class DiffCallback(private val oldList: ArrayList<PolaroidPage>,
                             private val newList: ArrayList<PolaroidPage>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Items match by guid, so the add-more card matches itself across updates as long as its
         * guid is empty in both lists.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].polaroid.guid == newList[newItemPosition].polaroid.guid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    interface OnPolaroidClickListener {
        fun onAddMoreClick()
    }
}
