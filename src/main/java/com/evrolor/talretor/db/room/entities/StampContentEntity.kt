/*
 * Room row for one stamp item of a local entry; the embedded picture's fields become columns of
 * the same table.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.Embedded
import androidx.room.Entity
import android.os.Parcelable

import com.evrolor.talretor.beans.StampContent

import kotlinx.parcelize.Parcelize

@Entity(primaryKeys = ["localEntryId", "index"])
@Parcelize
data class StampContentEntity constructor(
    override val localEntryId: Int,
    override val index: Int,
    val countryCode: String,
    @Embedded val picture: StampContent.StampPicture
) : LocalEntryMediaContent, Parcelable {

    /**
     * Returns a copy moved to another entry and position, keeping the country code and picture
     * unchanged.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent {
        return copy(localEntryId = localEntryId, index = index)
    }
}
