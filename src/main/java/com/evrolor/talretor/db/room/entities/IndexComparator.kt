/*
 * Orders media contents by ascending index; equal indices compare as 0.
 */
package com.evrolor.talretor.db.room.entities

import java.util.Comparator

class IndexComparator : Comparator<LocalEntryMediaContent> {
    override fun compare(a: LocalEntryMediaContent, b: LocalEntryMediaContent): Int {
        return compareValues(a.index, b.index)
    }
}
