/*
 * Lists hidden page elements as image rows and lets the user pick one to restore. Each row loads
 * its picture by the element's guid through ImageUtil, and a tap hands that element back through
 * OnItemClickListener. New lists go through setItems, which diffs them against the previous list
 * so that only changed rows are animated and rebound.
 */
package com.evrolor.print.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.network.responses.PageUpdateResponse

class HiddenElementsAdapter(private val imageUtil: ImageUtil, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<HiddenElementsAdapter.ElementsViewHolder>() {

    private var items: List<PageUpdateResponse.DeletedElements> = ArrayList()

    interface OnItemClickListener {
        fun onRestoreElementItem(elements: PageUpdateResponse.DeletedElements)
    }

    inner class ElementsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(element: PageUpdateResponse.DeletedElements){
            imageUtil.loadPictureIntoViewScreenSized(element.guid, itemView.findViewById<AppCompatImageView>(R.id.iv_element))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_book_hidden_element, parent, false)
        return ElementsViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list is replaced before dispatchUpdatesTo runs because the notifications it sends can
     * trigger binds that read items at the new positions. For example, old [A, B] and new [B] with
     * B's guid unchanged give one removal at position 0, and B is not rebound if it is equal.
     */
    fun setItems(items: List<PageUpdateResponse.DeletedElements>) {
        val oldList = this.items
        // Copying means that later changes the caller makes to its own list do not change what the
        // adapter reads.
        this.items = ArrayList(items)

        val diffCallback = DiffUtilCallback(oldList, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)

    }

    /**
     * The click handler reads items at the holder's current adapter position when tapped, so a row
     * whose position has shifted without a rebind still restores its own element.
     */
    override fun onBindViewHolder(holder: ElementsViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onRestoreElementItem(items[currentPosition])
            }
        }
    }

    class DiffUtilCallback(private val oldList: List<PageUpdateResponse.DeletedElements>, private val newList: List<PageUpdateResponse.DeletedElements>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by guid, so an element that keeps its guid is treated as moved or
         * updated rather than removed and added again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].guid == newList[newItemPosition].guid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This is only checked for pairs already matched by guid, and the element's equals
            // decides whether the row must be rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
