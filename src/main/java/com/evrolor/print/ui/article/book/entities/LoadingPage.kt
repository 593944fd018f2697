/*
 * A BookPage taking the width and height of a given Page, whose equals returns false for every
 * argument, even the same instance.
 */
package com.evrolor.print.ui.article.book.entities

import com.evrolor.print.beans.BookPage
import com.evrolor.print.beans.Page

class LoadingPage(page: Page) : BookPage(page.width, page.height) {

    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
