/*
 * Pairs the selected preview language with the list of available ones.
 */
package app.article.response

data class PreviewLanguageResponse(val selectedLanguage: PreviewLanguage, val availableLanguages: List<PreviewLanguage>)
