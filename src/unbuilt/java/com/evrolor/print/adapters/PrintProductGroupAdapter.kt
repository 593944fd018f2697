/*
 * Shows each product group as a card in a RecyclerView, with its title on the group's colour and a
 * banner image loaded through ImageUtil. The caller supplies the list through setProductGroups,
 * and the adapter reads it by position for ids, binding and the item count. Each bound card
 * forwards taps to the OnProductClickListener given at construction.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.beans.ProductGroup

class PrintProductGroupAdapter(
    private val context: Context,
    private val listener: OnProductClickListener
) : RecyclerView.Adapter<PrintProductGroupAdapter.PrintProductViewHolder>() {

    private var productGroups: ArrayList<ProductGroup> = arrayListOf()

    /**
     * Keeps the caller's list by reference and sends no change notification, so the RecyclerView
     * shows it only after the adapter is next refreshed.
     */
    fun setProductGroups(productGroups: ArrayList<ProductGroup>) {
        this.productGroups = productGroups
    }

    /**
     * The id is the group's hashCode widened to Long, so two groups with equal hash codes get the
     * same id.
     */
    override fun getItemId(position: Int): Long {
        return productGroups[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintProductViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.card_product_group, parent, false)
        return PrintProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: PrintProductViewHolder, position: Int) {
        val productGroup = productGroups[position]
        holder.bind(context, productGroup)
        // The listener is set again on each bind, so a reused holder reports the group it
        // currently shows, not the one it showed before.
        holder.itemView.setOnClickListener {
            listener.onProductGroupClick(productGroup)
        }
    }

    override fun getItemCount(): Int = productGroups.size

    interface OnProductClickListener {
        fun onProductGroupClick(productGroup: ProductGroup)
    }

    inner class PrintProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(context: Context, productGroup: ProductGroup) {

            itemView.findViewById<TextView>(R.id.tv_product_title).text = productGroup.title
            itemView.findViewById<TextView>(R.id.tv_product_title).setBackgroundColor(productGroup.color)


            // The group's colour is passed with the banner GUID, the same value the title uses as
            // its background.
            ImageUtil.getInstance(context).loadPictureIntoViewRet(
                productGroup.bannerGuid,
                itemView.findViewById(R.id.iv_product_group_banner),
                productGroup.color
            )
        }
    }
}
