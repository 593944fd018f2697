/*
 * Wraps a list of element items with an optional title; both fields are private and read-only.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.elements.ElementItem

class ArticleBookRequest(private val elements: List<ElementItem>, private val title: String?)
