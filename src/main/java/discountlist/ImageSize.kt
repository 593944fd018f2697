package discountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import com.evrolor.print.R
import print.model.BannerItem

/**
 * The list of the discount sheet: the discounts applied to the order first, then the ones that
 * can still be applied. Each row shows the discount's thumbnail, title, subtitle and value;
 * tapping an applied one asks to take it off, tapping an available one asks to apply it.
 */
class ImageSize(
    private val context: Context,
    private val imageUtil: ImageUtil,
    private val listener: Listener,
) : RecyclerView.Adapter<ImageSize.DiscountViewHolder>() {

    interface Listener {
        /** A discount of the order was tapped: it is to be taken off again. */
        fun onAvailableDiscountSelected(code: String)

        /** An offered discount was tapped: it is to be applied. */
        fun onAppliedDiscountSelected(code: String)
    }

    private var applied: List<BannerItem> = emptyList()
    private var available: List<BannerItem> = emptyList()

    /** Shows [pair]: the applied discounts first, the available ones second. */
    fun setItems(pair: Pair<List<*>, List<*>>) {
        applied = pair.first.filterIsInstance<BannerItem>()
        available = pair.second.filterIsInstance<BannerItem>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = applied.size + available.size

    override fun getItemViewType(position: Int): Int = if (position < applied.size) TYPE_APPLIED else TYPE_AVAILABLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder =
        DiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_banner, parent, false))

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val isApplied = position < applied.size
        val item = if (isApplied) applied[position] else available[position - applied.size]
        holder.bind(item, isApplied)
    }

    inner class DiscountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnail: ImageView = itemView.findViewById(R.id.iv_discount_thumbnail)
        private val title: TextView = itemView.findViewById(R.id.tv_discount_title)
        private val subtitle: TextView = itemView.findViewById(R.id.tv_discount_subtitle)
        private val value: TextView = itemView.findViewById(R.id.tv_discount_value)

        fun bind(item: BannerItem, isApplied: Boolean) {
            title.text = item.title
            subtitle.text = item.subTitle
            value.text = item.value
            itemView.isSelected = isApplied
            imageUtil.loadRet(item.thumbnailGuid, thumbnail)
            // A discount without a code can't be sent back to the order, so it isn't tappable.
            val code = item.code
            itemView.setOnClickListener(
                if (code == null) null else View.OnClickListener {
                    if (isApplied) listener.onAvailableDiscountSelected(code) else listener.onAppliedDiscountSelected(code)
                }
            )
        }
    }

    private companion object {
        const val TYPE_APPLIED = 0
        const val TYPE_AVAILABLE = 1
    }
}
