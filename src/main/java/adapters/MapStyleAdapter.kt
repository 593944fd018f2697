/*
 * Lists map styles as plain text rows, one per style, and reports a tapped style through onPick.
 * The list comes in through ListAdapter's submitList. DiffUtil then updates only the rows that
 * changed.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import print.model.MapStyle

/** The map styles a book's map can take, one row each; a tap picks the style. */
class MapStyleAdapter(
    private val imageUtil: ImageUtil,
    private val onPick: (MapStyle) -> Unit,
) : ListAdapter<MapStyle, MapStyleAdapter.Holder>(object : DiffUtil.ItemCallback<MapStyle>() {
    /**
     * The key decides row identity, while full equality decides whether a kept row is rebound.
     */
    override fun areItemsTheSame(oldItem: MapStyle, newItem: MapStyle) = oldItem.mapStyleKey == newItem.mapStyleKey
    override fun areContentsTheSame(oldItem: MapStyle, newItem: MapStyle) = oldItem == newItem
}) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    // The padding values are raw pixels, not dp.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val style = getItem(position)
        // The row's label is the style's key itself.
        holder.text.text = style.mapStyleKey
        holder.text.setOnClickListener { onPick(style) }
    }
}
