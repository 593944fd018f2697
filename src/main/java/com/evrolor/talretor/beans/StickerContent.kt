package com.evrolor.talretor.beans

import kotlinx.parcelize.Parcelize

/**
 * A text sticker of an entry.
 */
@Parcelize
data class StickerContent(
    val text: String
) : EntryMediaContent
