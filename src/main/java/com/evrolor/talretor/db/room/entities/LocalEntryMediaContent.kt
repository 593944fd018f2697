package com.evrolor.talretor.db.room.entities

import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.StampContent

/**
 * Media attached to an entry, placed by localEntryId and its position index.
 */
interface LocalEntryMediaContent : EntryMediaContent {
    val localEntryId: Int
    val index: Int

    /** Use this function to copy this item if localEntryId or index has been changed. */
    fun clone(
        localEntryId: Int = this.localEntryId,
        index: Int = this.index
    ): LocalEntryMediaContent

    /** Converting the entity to its bean counter-part. */
    val entryMediaContent: EntryMediaContent
        get() = when (this) {
            is VideoContentEntity -> video.copy(localUri = null)
            is ImageContentEntity -> toImageContent()
            is FlightContentEntity -> flight
            is WeatherContentEntity -> weather
            is StickerContentEntity -> sticker
            is StampContentEntity -> StampContent(countryCode, picture)
            else -> throw IllegalArgumentException("Unknown media content type: $this")
        }
}
