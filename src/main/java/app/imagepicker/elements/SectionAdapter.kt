/*
 * Outer adapter where each PickerItem becomes one entry holding its own vertical RecyclerView. On
 * every bind, a new FullScreenVerticalPagerAdapter is built for that section and given the shared
 * image loader and onTrySelectDeselect callback. The callback is passed through unchanged. A
 * vertical LinearLayoutManager and the top padding are applied to the inner list.
 */
package app.imagepicker.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import app.ui.binding2.FullScreenHorizontalBinding
import com.evrolor.image.beans.PickerElement

class SectionAdapter(
    val context: Context,
    val items: List<PickerItem>,
    val topPadding: Int,
    private val imageUtil: ImageUtil,
    private val onTrySelectDeselect: (PickerElement, CardView) -> Boolean
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SectionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FullScreenHorizontalBinding.inflate(layoutInflater, parent, false)
        return SectionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: SectionViewHolder,
        position: Int
    ) {
        val section = items[position]
        // The inner adapter and layout manager are replaced on every bind, so a recycled holder
        // never keeps the previous section's adapter.
        holder.recyclerView.adapter = FullScreenVerticalPagerAdapter(section, context, onTrySelectDeselect, imageUtil)
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only the top is padded; this call sets left, right and bottom to zero, overriding any
        // padding from the layout.
        holder.recyclerView.setPadding(0, topPadding, 0, 0)
    }

    class SectionViewHolder(binding: FullScreenHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        val recyclerView: RecyclerView = binding.recyclerView
    }
}
