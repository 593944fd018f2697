package com.evrolor.image.beans

/**
 * Response model holding a list of article albums.
 */
data class ArticleAlbumsResponse(
    val articles: List<ArticleAlbumModel>
) {
    /**
     * Each article is printed through its own toString.
     */
    override fun toString(): String {
        return "ArticleAlbumsResponse(articles=$articles)"
    }
}
