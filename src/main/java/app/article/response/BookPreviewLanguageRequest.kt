/*
 * Pairs a chosen preview language with a Long lastUpdate value.
 */
package app.article.response

data class BookPreviewLanguageRequest(
    val selectedLanguage: String,
    val lastUpdate: Long
)
