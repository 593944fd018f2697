package com.evrolor.talretor.db.room.entities

import android.os.Parcelable

import com.evrolor.talretor.beans.StampContent

import kotlinx.parcelize.Parcelize

/**
 * Parcelable through the generated implementation, so every constructor property, including
 * picture, must itself be parcelable or supported by Parcelize.
 */
@Parcelize
data class StampContentEntity constructor(
    override val localEntryId: Int,
    override val index: Int,
    val countryCode: String,
    val picture: StampContent.StampPicture
) : LocalEntryMediaContent, Parcelable {

    /**
     * Returns a new instance; only id and index change, countryCode and picture are carried over
     * unchanged.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent {
        return copy(localEntryId = localEntryId, index = index)
    }
}
