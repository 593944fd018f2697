/*
 * Orders clusters by minTakenDate ascending, earliest first; compareValues sorts a null date
 * before any value.
 */
package app.data.image

import com.evrolor.image.beans.SuggestionClusterData

class TakenDateComparator : Comparator<SuggestionClusterData> {
    override fun compare(t1: SuggestionClusterData, t2: SuggestionClusterData): Int {
        return compareValues(t1.minTakenDate, t2.minTakenDate)
    }
}
