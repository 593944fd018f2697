/*
 * Holds an article's pictures together with the maximum number that may be used as cover pictures.
 */
package app.article.response

import com.evrolor.image.beans.ArticlePictureItem

data class ArticlePictureResponse(
    val pictures: List<ArticlePictureItem>,
    val maxCoverPictureCount: Int
)
