/*
 * Carries one selected-language string as its only field.
 */
package app.article.response

data class CalendarPreviewLanguageRequest(
        val selectedLanguage: String)
