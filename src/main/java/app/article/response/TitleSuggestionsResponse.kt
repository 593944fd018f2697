/*
 * Wraps the list of smart titles offered as suggestions.
 */
package app.article.response

import com.evrolor.print.network.responses.SmartTitle

data class TitleSuggestionsResponse(
        val smartTitles: List<SmartTitle>)
