package picker

import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.MelreBexItem
import app.image.glide.ImageUtil
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.evrolor.image.beans.Picture

/**
 * Gives the picker grid's preloader the picture at each adapter position (a group's best pick),
 * loaded in the format and shape the grid's cells use.
 */
class ElementPreloadModelProvider(
    private val adapter: ElementSourceAdapter,
    private val imageUtil: ImageUtil,
    private val imageFormat: ImageUtil.ImageFormat,
    private val customShape: ImageUtil.CustomShape?,
) : ListPreloader.PreloadModelProvider<Any> {

    override fun getPreloadItems(position: Int): List<Any> {
        if (position < 0 || position >= adapter.itemCount) return emptyList()
        val picture = when (val item = adapter.getItem(position)) {
            is MelreBexItem.ElementItem -> item.element.protoElement.image
            is MelreBexItem.GroupItem -> item.findBestOfGroup().protoElement.image
            else -> null
        }
        return listOfNotNull(picture)
    }

    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*>? =
        (item as Picture).getImageRequest(imageUtil, imageFormat, null, customShape)
}
