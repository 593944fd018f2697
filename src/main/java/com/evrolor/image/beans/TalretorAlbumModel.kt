package com.evrolor.image.beans

/**
 * Data model for an album with its cover picture and counts.
 */
data class TalretorAlbumModel(
    val id: Int,
    val title: String,
    val pictureGuid: String,
    val entryCount: Int,
    val pictureCount: Int
) {
    override fun toString(): String {
        // Matches the data class default format, listing every constructor field in order.
        return "TalretorAlbumModel(id=$id, title=$title, pictureGuid=$pictureGuid, entryCount=$entryCount, pictureCount=$pictureCount)"
    }
}
