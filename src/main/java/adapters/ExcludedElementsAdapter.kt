/*
 * Shows the page editor's removed elements as a list of image thumbnails, one row each.
 * setElements replaces the whole list and redraws every row. onBindViewHolder loads each element's
 * image by its guid and wires a tap to onRestore.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.article.response.PageUpdateResponse
import app.image.glide.ImageUtil

/** The page editor's removed elements, one thumbnail each; a tap puts the element back. */
class ExcludedElementsAdapter(
    private val imageUtil: ImageUtil,
    private val onRestore: (PageUpdateResponse.DeletedElement) -> Unit,
) : RecyclerView.Adapter<ExcludedElementsAdapter.Holder>() {

    /**
     * Starts empty, so the adapter shows no rows until setElements is first called.
     */
    private var elements: List<PageUpdateResponse.DeletedElement> = emptyList()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setElements(elements: List<PageUpdateResponse.DeletedElement>) {
        this.elements = elements
        // No diff is computed, so every row is rebound on each update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        // Row height is a quarter of the screen width; a 1080 px wide screen gives 270 px rows.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.displayMetrics.widthPixels / 4)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(0xFFB0BEC5.toInt())
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val element = elements[position]
        holder.image.contentDescription = element.guid
        // A stamp loads in stamp format and any other element in mob format.
        imageUtil.loadGuid(element.guid, holder.image, if (element.isStamp) ImageUtil.ImageFormat.FORMAT_STAMP else ImageUtil.ImageFormat.FORMAT_MOB, null, null)
        holder.image.setOnClickListener { onRestore(element) }
    }

    override fun getItemCount() = elements.size
}
