/*
 * Describes one book page by size, colours, frames and a numeric page type, and turns that type
 * into role checks and an optional navigation label. Page identity combines the inherited equality
 * and hash with the index.
 */
package com.evrolor.print.beans

import android.graphics.Color

import androidx.annotation.StringRes

import com.evrolor.print.R

import java.util.ArrayList

open class BookPage(
    override val width: Float = 0F,
    override val height: Float = 0F,
    override val backgroundColor: Int = Color.WHITE,
    override val frames: ArrayList<Page.Frame> = ArrayList(),
    override val pageType: Int = 1,
    val index: Int = 0,
    override val foregroundColor: Int = Color.WHITE
) : Page, ProductionPage {

    fun isSpine(): Boolean {
        return pageType == 9
    }

    fun isInscription(): Boolean {
        return pageType == 4
    }

    fun isOverview(): Boolean {
        return pageType == 7
    }

    fun isTitle(): Boolean {
        return pageType == 5
    }

    fun isEmptyProduction(): Boolean {
        return pageType == 2
    }

    fun isStamps(): Boolean {
        return pageType == 6
    }

    /**
     * True for title, stamps and overview pages, types 5, 6 and 7.
     */
    fun isNonContentEditable(): Boolean {
        return isTitle() || isStamps() || isOverview()
    }

    fun isContents(): Boolean {
        return isContent()
                || pageType == 1
    }

    @StringRes
    fun getPageStrRes(): Int? {
        // Types 1 and 8 have no label, 9 and 3 share the cover label, and any unlisted type, such
        // as 2, falls back to the empty label.
        return when (pageType) {
            1, 8 -> null
            6 -> R.string.book_content_selection_stamp
            9,
            3 -> R.string.book_navigation_cover
            4 -> R.string.book_navigation_inscription
            7 -> R.string.accounts_basic_title_8
            5 -> R.string.main_title
            else -> R.string.main_empty
        }
    }

    /**
     * False for a null page; sizes are compared with exact float equality.
     */
    fun isSameSizeAs(oldRefPage: BookPage?): Boolean {
        return oldRefPage != null && width == oldRefPage.width && height == oldRefPage.height
    }

    override fun equals(other: Any?): Boolean {
        return other is BookPage
                && index == other.index
                && super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the index into the inherited hash as 31 * hash + index; for example, inherited 7
        // and index 2 give 219.
        result = 31 * result + index
        return result
    }
}
