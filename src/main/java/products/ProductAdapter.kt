/*
 * Shows PickerOption items as clickable text rows and colors each row by its selection state.
 * ListAdapter with ItemDiffCallback works out list updates. onCreateViewHolder attaches the click
 * listener once per holder. onBindViewHolder passes to bindProduct, which sets the title and
 * colors from the item at that position. Clicks report the holder's adapter position to
 * onProductSelected.
 */
package products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ColorResourceIds
import app.ui.binding3.MelreBexProductBinding
import app.ui.delegates.ItemDiffCallback

class ProductAdapter(private val onProductSelected: (Int) -> Unit): ListAdapter<PickerOption, ProductAdapter.ProductViewHolder>(
    ItemDiffCallback()
) {

    private fun bindProduct(holder: ProductViewHolder, position: Int) {
        val product = getItem(position)
        val context = holder.binding.root.context

        with(holder.binding.root) {
            text = product.getTitle(context)
        }

        // Each state picks a background color, a background opacity and a text color: selected
        // gets a full item-color background with white text, highlighted gets a 15% tint of the
        // item color with text in that color, and regular gets a transparent background with gray
        // text.
        val resources = when (product.state) {
            SelectionState.SELECTED -> Triple(product.color, 1f, ColorResourceIds.white)
            SelectionState.HIGHLIGHTED -> Triple(product.color, 0.15f, product.color)
            SelectionState.REGULAR -> Triple(ColorResourceIds.transparent, 0f, ColorResourceIds.middle_gray)
        }
        val (backgroundColor, alpha, foregroundColor) = resources
        // The 0–1 alpha is scaled to 0–255 and replaces the resolved color's own alpha; for
        // example, 0.15f gives 38, because 38.25 is truncated.
        holder.binding.root.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, backgroundColor), (alpha*255).toInt()))
        holder.binding.root.setTextColor(ContextCompat.getColor(context, foregroundColor))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = MelreBexProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // adapterPosition is read at click time, not captured at creation, so a recycled
                // or moved holder reports the row it currently shows.
                onProductSelected.invoke(adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    inner class ProductViewHolder(val binding: MelreBexProductBinding): RecyclerView.ViewHolder(binding.root)
}
