/*
 * Sorts deleted elements newest first by comparing their date-time values.
 */
package com.evrolor.print.ui.article.book

import app.article.response.PageUpdateResponse

class ElementDateComparator : Comparator<PageUpdateResponse.DeletedElement> {
    override fun compare(first: PageUpdateResponse.DeletedElement, second: PageUpdateResponse.DeletedElement): Int {
        // The arguments are swapped, so a later dateTime sorts earlier.
        return compareValues(second.date.dateTime, first.date.dateTime)
    }
}
