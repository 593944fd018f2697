/*
 * Holds element lists grouped per month, one list per entry, plus an optional title.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.elements.ElementItem

class ArticleCalendarRequest(private val months: ArrayList<List<ElementItem>>, private val title: String?)
