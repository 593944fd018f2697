/*
 * Describes a calendar format for display, mapping shapeId to an icon string resource and a
 * localized shape label. title and size are stored but not read here.
 */
package com.evrolor.print.beans

import android.content.Context
import androidx.annotation.StringRes
import com.evrolor.print.R

class CalendarProduct(
    override val productId: String,
    override val basePrice: Int,
    override val shapeId: Int,
    val title: String,
    val size: String?
) : ShapedArticleProduct {
    
    override val shapeIcon: Int
        @StringRes
        get() = when (shapeId) {
            CALENDAR_PORTRAIT -> R.string.icon_calendar_portrait
            CALENDAR_SQUARE -> R.string.icon_calendar_square
            CALENDAR_LANDSCAPE -> R.string.icon_calendar_landscape
            else -> R.string.icon_info
        }
    
    /**
     * Works like the book label but never appends size. Shape 0 gives the trip settings title, and
     * an unknown id gives an empty string.
     */
    override fun shapeText(context: Context): String = if (shapeId == 0) {
        context.getString(R.string.trip_settings_title)
    } else {
        when (shapeId) {
            // Calendar labels reuse the book shape strings.
            CALENDAR_PORTRAIT -> context.getString(R.string.book_shape_portrait)
            CALENDAR_SQUARE -> context.getString(R.string.book_shape_square)
            CALENDAR_LANDSCAPE -> context.getString(R.string.book_shape_landscape)

            else -> ""
        }
    }

    companion object {
        const val CALENDAR_PORTRAIT = 1
        const val CALENDAR_SQUARE = 2
        const val CALENDAR_LANDSCAPE = 3
    }
}
