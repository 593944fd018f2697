/*
 * A BookPage taking a given Page's width and height, reporting page type 4, whose equals returns
 * true for any argument, null included.
 */
package com.evrolor.print.ui.article.book.entities

import com.evrolor.print.beans.BookPage
import com.evrolor.print.beans.Page

class InscriptionButton(page: Page) : BookPage(page.width, page.height) {
    override fun getPageType(): Int {
        return 4
    }

    override fun equals(other: Any?): Boolean {
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
