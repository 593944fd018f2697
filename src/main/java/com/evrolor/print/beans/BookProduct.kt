/*
 * Models a printable book format and supplies its display data: an icon string resource, a
 * localized shape label and a surface area. equals and hashCode read only shapeId, so two books of
 * the same shape count as equal whatever their size or price. Sorting instead uses width times
 * height, so sort order and set membership treat products differently. Shape, size and style codes
 * live in the companion object.
 */
package com.evrolor.print.beans

import android.content.Context
import androidx.annotation.StringRes
import com.evrolor.print.R

class BookProduct(
    override val productId: String,
    override val basePrice: Int,
    val bookShapeId: Int,
    val bookStyleId: Int,
    val width: Float,
    val height: Float,
    val price: Int,
    val warningCount: Int,
    val size: String? = null) : ShapedArticleProduct, Comparable<BookProduct> {

    override val shapeId: Int
        get() = bookShapeId

    override val shapeIcon: Int
        @StringRes
        get() = when (shapeId) {
            SHAPE_PORTRAIT -> R.string.icon_book_portrait
            SHAPE_SQUARE -> R.string.icon_book_square
            // Landscape books of size S get a separate small icon; any other size, or a null size,
            // uses the regular landscape icon.
            SHAPE_LANDSCAPE -> if (size == SIZE_SMALL) R.string.icon_book_landscape_small else R.string.icon_book_landscape
            else -> R.string.icon_info
        }

    val bookSurface: Float
        get() = width * height

    override fun shapeText(context: Context): String =
        if (shapeId == 0) {
            // Shape id 0 yields the trip settings title instead of a shape name.
            context.getString(R.string.trip_settings_title)
        } else {
            var shapeText = when (shapeId) {
                SHAPE_PORTRAIT -> context.getString(R.string.book_shape_portrait)
                SHAPE_SQUARE -> context.getString(R.string.book_shape_square)
                SHAPE_LANDSCAPE -> context.getString(R.string.book_shape_landscape)
                else -> ""
            }
    
            // Appends the size after a space and then trims. Landscape with size S gives the
            // landscape label plus " S", a null size leaves just the label, and an unknown shape
            // with size M gives "M".
            shapeText += " ${if (size.isNullOrEmpty()) "" else size}"
            shapeText.trim()
    
        }
    
    fun isSameShapeAs(it: BookProduct?): Boolean = it != null && shapeId == it.shapeId && width == it.width && height == it.height
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
    
        other as BookProduct
    
        if (shapeId != other.shapeId) return false
    
        return true
    }
    
    override fun hashCode(): Int = shapeId

    /**
     * Orders by area, so 20 by 30 (600) sorts before 30 by 30 (900).
     */
    override fun compareTo(other: BookProduct) = bookSurface.compareTo(other.bookSurface)
    
    companion object {
        const val SHAPE_PORTRAIT = 1
        const val SHAPE_SQUARE = 2
        const val SHAPE_LANDSCAPE = 3
    
        const val SIZE_SMALL = "S"
        const val SIZE_MEDIUM = "M"
        const val SIZE_LARGE = "L"
    
        const val STYLE_SOFTCOVER = 1
        const val STYLE_HARDCOVER = 2
        const val STYLE_LAYFLAT = 3
    }
}
