/*
 * Bundles a preview guid, an article configuration, and the available fonts and map styles.
 */
package app.article.response

import print.model.ArticleConfiguration
import print.model.Font
import print.model.MapStyle

data class BookSettingsResponse(
    val previewGuid: String,
    val config: ArticleConfiguration,
    val fonts: List<Font>,
    val mapStyles: List<MapStyle>
)
