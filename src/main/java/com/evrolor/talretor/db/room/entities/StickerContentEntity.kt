/*
 * Room row for one sticker item of a local entry, keyed by entry id and position, with the
 * sticker's fields embedded as columns.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.Embedded
import androidx.room.Entity
import android.os.Parcelable

import com.evrolor.talretor.beans.StickerContent

import kotlinx.parcelize.Parcelize

@Entity(primaryKeys = ["localEntryId", "index"])
@Parcelize
data class StickerContentEntity constructor(
    override val localEntryId: Int,
    override val index: Int,
    @Embedded val sticker: StickerContent
) :
    LocalEntryMediaContent,
    Parcelable {

    /**
     * Copies the row under the new key; the sticker data stays the same.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent {
        return copy(localEntryId = localEntryId, index = index)
    }
}
