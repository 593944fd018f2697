/*
 * Orders users by the given comparator and breaks ties by userId, where compareValues puts a null
 * user or null id first.
 */
package com.evrolor.talretor.ui.timeline

import com.evrolor.talretor.db.entities.User
import kotlin.comparisons.compareValues

internal class ThenByComparator<T : User?>(private val comparator: Comparator<T>,
                                           private val presenter: TimelinePresenter) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return when {
            result == 0 -> compareValues(o1?.userId, o2?.userId)
            else -> result
        }
    }
}
