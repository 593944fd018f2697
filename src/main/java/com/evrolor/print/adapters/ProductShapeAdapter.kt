/*
 * Shows product shapes in a RecyclerView as cards whose icon tint and background follow selection,
 * with an optional count badge in the units label. Callers submit Item values, and
 * ShapeDiffCallback matches them by product id so that only cards whose selection or badge changed
 * are rebound. A tap reads the holder's current position and passes that item's shape and
 * selection state to the listener. Changing the selection is left to the caller, who must submit a
 * new list. The image loader is taken from the Hilt entry point on first bind.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ItemProductShapeBinding
import dagger.hilt.EntryPoints
import ui.extensions.setVisible
import app.image.glide.ImageUtil
import print.model.ProductSummary
import app.resources3.ColorResourceIds

class ProductShapeAdapter(
    private val context: Context,
    private val listener: OnShapeClickListener,
    private val selectable: Boolean = false
) :
    ListAdapter<ProductShapeAdapter.Item, ProductShapeAdapter.ShapeViewHolder>(ShapeDiffCallback()) {

    private val imageLoader: ImageUtil by lazy { createImageLoader() }

    /**
     * Copies the first itemCount entries of currentList into a new list, so later submissions do
     * not alter the returned list.
     */
    fun getItems(): List<Item> = List(itemCount) { currentList[it] }

    private fun createImageLoader(): ImageUtil =
        EntryPoints.get(context.applicationContext, ImageLoaderProvider::class.java).imageLoader

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProductShapeBinding.inflate(inflater, parent, false)
        val holder = ShapeViewHolder(binding)

        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // The holder has no position while it is being removed or a layout is pending, so the
            // tap is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            with(getItem(position)) {
                listener.onShapeClick(shape, isSelected)
            }
        }

        // Set once per holder at creation because selectable is fixed for the adapter's lifetime.
        holder.binding.tvProductShapeUnits.setVisible(selectable)

        return holder
    }

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) = holder.bind(getItem(position))

    interface OnShapeClickListener {
        fun onShapeClick(shape: ProductSummary, isSelected: Boolean)
    }

    interface ImageLoaderProvider {
        val imageLoader: ImageUtil
    }

    inner class ShapeViewHolder(val binding: ItemProductShapeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            with(binding) {
                imageLoader.loadTinted(item.shape.icon, ivProductShapeIcon)

                ivProductShapeIcon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (item.isSelected) ColorResourceIds.white else ColorResourceIds.dark_gray
                    )
                )

                cvProductShapeBg.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (item.isSelected) ColorResourceIds.light_purple else ColorResourceIds.white
                    )
                )
                tvProductShapeText.text = item.shape.titleText(context)
                tvProductShapeSize.text = item.shape.subtitleText(context)
                // A badge of 3 gives "● 3x", and a null badge clears the text.
                tvProductShapeUnits.text =
                    if (item.badge != null) "● " + item.badge + "x" else null
            }
        }
    }

    class ShapeDiffCallback : DiffUtil.ItemCallback<Item>() {

        /**
         * Identity is the product id, so a change in selection rebinds the existing card instead
         * of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.shape.productId == newItem.shape.productId

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.isSelected == newItem.isSelected && oldItem.badge == newItem.badge
    }

    data class Item(
        val shape: ProductSummary,
        val isSelected: Boolean,
        val badge: Int? = null
    )
}
