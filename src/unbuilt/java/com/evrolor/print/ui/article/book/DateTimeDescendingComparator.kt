/*
 * Sorts dated entries by their date-time alone, so that later entries come before earlier ones.
 */
package com.evrolor.print.ui.article.book

import entries.DatedEntries

// Orders entries by date, newest first.
class DateTimeDescendingComparator<T> : Comparator<DatedEntries.Entry<*>> {
    override fun compare(old: DatedEntries.Entry<*>, new: DatedEntries.Entry<*>): Int {
        // The arguments are passed to compareValues in swapped order, which reverses the ascending
        // result.
        return compareValues(new.date.dateTime, old.date.dateTime)
    }
}
