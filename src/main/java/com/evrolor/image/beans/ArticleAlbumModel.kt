/*
 * Immutable value describing one article's album: id, title, cover guid, image guid list and
 * element count.
 */
package com.evrolor.image.beans

/**
 * Data model for an article's images album.
 */
data class ArticleAlbumModel(
    val articleId: Int,
    val title: String,
    val coverGuid: String,
    val imageGuids: List<String>,
    val elementCount: Int
) {
    /**
     * Prints every property, including the full guid list.
     */
    override fun toString(): String {
        return "ArticleAlbumModel(articleId=$articleId, title=$title, coverGuid=$coverGuid, imageGuids=$imageGuids, elementCount=$elementCount)"
    }
}
