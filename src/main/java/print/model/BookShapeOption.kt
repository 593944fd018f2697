/*
 * A product summary for one book shape, read from JSON where the icon arrives under iconUrl. The
 * title comes from shapeId and the subtitle is the size string unchanged.
 */
package print.model

import android.content.Context
import app.resources3.StringIds
import com.google.gson.annotations.SerializedName

class BookShapeOption(
    override val productId: String,
    @SerializedName("iconUrl")
    override val icon: String,
    val shapeId: Int,
    val title: String,
    val size: String,
) : ProductSummary {
    companion object {
        const val CALENDAR_PORTRAIT = 1
        const val CALENDAR_SQUARE = 2
        const val CALENDAR_LANDSCAPE = 3
    }

    override fun titleText(context: Context): String {
        // Only shapeId 1, 2 and 3 have a title; any other value makes error throw
        // IllegalStateException, so titleText fails for unknown shapes.
        val titleId = when (shapeId) {
            CALENDAR_PORTRAIT -> StringIds.book_shape_portrait
            CALENDAR_SQUARE -> StringIds.book_shape_square
            CALENDAR_LANDSCAPE -> StringIds.book_shape_landscape
            else -> error("Unknown shapeId=$shapeId")
        }
        return context.getString(titleId)
    }

    override fun subtitleText(context: Context): String {
        return size
    }
}
