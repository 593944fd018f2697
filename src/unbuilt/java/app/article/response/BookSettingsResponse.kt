package app.article.response

import print.model.ArticleConfiguration
import print.model.FontInfo
import print.model.MapStyle

/**
 * Bundles the preview guid and configuration with the selectable fonts and map styles.
 */
data class BookSettingsResponse(
    val previewGuid: String,
    val config: ArticleConfiguration,
    val fonts: List<FontInfo>,
    val mapStyles: List<MapStyle>
)
