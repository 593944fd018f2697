/*
 * Bundles an optional cover page and an article configuration with lists of fonts, font sizes and
 * colors.
 */
package app.article.response

import com.evrolor.print.beans.PageImpl
import print.model.ArticleConfiguration
import print.model.Font

data class ArticleCoverResponse(
    val cover: PageImpl?,
    val config: ArticleConfiguration,
    val fonts: List<Font>,
    val fontSizes: List<Double>,
    val colors: List<Int>
)
