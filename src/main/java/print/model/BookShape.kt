/*
 * Describes one book shape as a product summary whose title joins a localized shape name with an
 * optional size, and whose subtitle is the raw size text. Equality and hashing use only the shape
 * id. Ordering uses page area, so two shapes can compare equal in size while having different ids.
 */
package print.model

import android.content.Context
import app.resources3.StringIds
import com.google.gson.annotations.SerializedName

class BookShape(
    override val productId: String,
    val bookShapeId: Int,
    @SerializedName("iconUrl")
    override val icon: String,
    val width: Float,
    val height: Float,
    private val sizeText: String,
    val size: String? = null
) : ProductSummary, Comparable<BookShape> {

    private val bookSurface: Float
        get() = width * height

    /**
     * Throws for any id other than the three companion constants, so titleText fails on an unknown
     * shape.
     */
    private val shapeTextResource: Int
        get() = when (bookShapeId) {
            SHAPE_PORTRAIT -> StringIds.book_shape_portrait
            SHAPE_SQUARE -> StringIds.book_shape_square
            SHAPE_LANDSCAPE -> StringIds.book_shape_landscape
            else -> throw IllegalStateException("Unknown bookShapeId=$bookShapeId")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BookShape
        return bookShapeId == other.bookShapeId
    }

    override fun hashCode(): Int = bookShapeId

    /**
     * A null or empty size leaves just the shape name, and trim removes the trailing space.
     */
    override fun titleText(context: Context): String {
        val shapeText = this.size.let { size ->
            if (size?.isNotEmpty() == true) size else null
        }
        return "${context.getString(shapeTextResource)} ${shapeText ?: ""}".trim()
    }

    override fun subtitleText(context: Context) = sizeText

    /**
     * Orders by width times height, so a 10x20 shape sorts before a 15x15 one because 200 is less
     * than 225.
     */
    override fun compareTo(other: BookShape) = bookSurface.compareTo(other.bookSurface)

    companion object {
        const val SHAPE_PORTRAIT = 1
        const val SHAPE_SQUARE = 2
        const val SHAPE_LANDSCAPE = 3
    }
}
